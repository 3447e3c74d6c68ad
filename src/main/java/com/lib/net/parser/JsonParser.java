/*
 * Turns a JSON response body into the requested Java type, using annotations on an envelope class
 * to find the status code, message, payload and extra fields. parse copies @Extra fields into
 * serverExtras, compares the @Code field with the success value and throws a BusinessError on
 * mismatch; otherwise Gson converts the whole body or the @Data field. setType and setEncloseClass
 * must be called before parse.
 */
package com.lib.net.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lib.net.error.BusinessError;
import com.lib.net.error.ErrorTypes;
import com.lib.net.parser.annotation.Code;
import com.lib.net.parser.annotation.Data;
import com.lib.net.parser.annotation.Extra;
import com.lib.net.parser.annotation.Message;
import com.lib.utils.IOUtil;
import com.lib.utils.Logger;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json，通过泛型得到对应的类型
 */
public class JsonParser implements Parser {

    /**
     * Shared by every parser instance and thread, hence the lock around it in parse; entries are
     * only added, never removed.
     */
    private static final HashMap<Class, EnclosePack> mCache = new HashMap<>();
    private Class encloseClass;

    public void setEncloseClass(Class encloseClass) {
        this.encloseClass = encloseClass;
    }

    /**
     * Target type of the result, including generic arguments; its raw class decides whether the
     * envelope or only its data field is parsed.
     */
    private Type mType;

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public boolean isTypeSet() {
        return mType != null;
    }

    @Override
    public Object parse(InputStream stream, Map<String, String> serverExtras, long total) throws ParseException {

       String response = IOUtil.readString(stream);
        Logger.e("http=数据  "+response);
        // An empty body becomes a placeholder envelope with code 0 and null data; it passes only
        // if the envelope's @Code field is named code and expects "0".
        if(response.isEmpty()) {
            response="{\"code\":0,\"msg\":\"请求模拟\",\"data\":null}";
            Logger.e("http=数据(模拟)  "+response);
        }
        //获取这个请求所需要的实体类的真实名称
        String encloseName = TypeToken.get(mType).getRawType().getName();
        EnclosePack pack;
        synchronized (mCache) {
            pack = mCache.get(encloseClass);
            if (pack == null) {
                pack = EnclosePack.extract(encloseClass);
                mCache.put(encloseClass, pack);
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            //保存extra
            pack.appendExtras(jsonObject, serverExtras);
            //解析字段code,判断是否成功
            boolean success = pack.isSuccess(jsonObject);
            if (!success) {
                // Carries the server's code as a string, its message and the raw body as data, so
                // upper layers can inspect the failure.
                throw new ParseException(new BusinessError(pack.getCode(jsonObject), pack.getMessage(jsonObject), response));
            }

            // 表示这就是最终的Java实体类，不需要转json抽取data再转实体类
            String data;
            // When the target is the envelope class itself, the whole body is parsed; otherwise
            // only the @Data field is.
            if (encloseClass.getName().equals(encloseName)) {
                data = response;
            } else {
                //解析data字段
                data = pack.getData(jsonObject);
            }
            // 客户端请求的是字符串的话
            if ("java.lang.String".equals(encloseName)) {
                return data;
            }

            return parseData(data, mType);
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
            throw new ParseException(new com.lib.net.error.Error(ErrorTypes.PARSE_FAILED, "服务异常，无法解析数据", response));
        }

    }

    /**
     * Hook for subclasses to change how the data text becomes an object; Gson's fromJson returns
     * null for null text.
     */
    protected Object parseData(String data, Type type) throws ParseException, JsonSyntaxException {
        return new Gson().fromJson(data, type);
    }


    /**
     * 通过反射获取实体对象的字段以及它实际对应的json字段
     */
    private static class EnclosePack {

        private String code;
        private String successCode;
        private String[] message = new String[0];
        private String[] data = new String[0];
        private String[] extraKeys = new String[0];
        private String[] extraNames = new String[0];

        static EnclosePack extract(Class clazz) {
            EnclosePack pack = new EnclosePack();
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                Code annotationCode = field.getAnnotation(Code.class);
                if (annotationCode != null) {
                    pack.code = field.getName();
                    pack.successCode = annotationCode.code();
                    continue;
                }

                Message annotationMessage = field.getAnnotation(Message.class);
                if (annotationMessage != null) {
                    pack.message = pack.add(pack.message, field.getName());
                    continue;
                }

                Data annotationData = field.getAnnotation(Data.class);
                if (annotationData != null) {
                    pack.data = pack.add(pack.data, field.getName());
                }

                Extra annotationExtra = field.getAnnotation(Extra.class);
                if (annotationExtra != null) {
                    pack.extraKeys = pack.add(pack.extraKeys, field.getName());
                    pack.extraNames = pack.add(pack.extraNames, annotationExtra.name());
                }

            }
            return pack;
        }

        private String[] add(String[] strings, String name) {
            String[] temp = new String[strings.length + 1];
            System.arraycopy(strings, 0, temp, 0, strings.length);
            temp[strings.length] = name;
            return temp;
        }

        public boolean isSuccess(JSONObject jsonObject) throws ParseException {
            try {
                // getString converts non-string values, so a numeric 0 in the body matches a
                // success code of "0".
                String value = jsonObject.getString(code);
                return successCode.equals(value);
            } catch (JSONException e) {
                // A body without the code key is treated as unparseable rather than as a business
                // failure.
                String jsonStr = jsonObject.toString();
                throw new ParseException(new com.lib.net.error.Error(ErrorTypes.PARSE_FAILED, "failed to find code: " + code + " in " + jsonStr, jsonStr));
            }
        }

        public String getMessage(JSONObject jsonObject) {
            return getString(message, jsonObject);
        }

        public String getData(JSONObject jsonObject) {
            return getString(data, jsonObject);
        }

        public String getCode(JSONObject jsonObject) {
            try {
                return jsonObject.getString(code);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void appendExtras(JSONObject jsonObject, Map<String, String> extras) {
            // extraKeys and extraNames are filled in pairs, so index i maps JSON key extraKeys[i]
            // to extras name extraNames[i]; a missing key skips only that pair.
            for (int i = 0; i < extraKeys.length; i++) {
                try {
                    extras.put(extraNames[i], jsonObject.getString(extraKeys[i]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        private String getString(String[] keys, JSONObject jsonObject) {
            if (keys.length == 0) {
                return null;
            }
            try {
                // Returns at the first key found; an absent key throws, which leaves the loop and
                // yields null, so keys after it are not tried.
                for (String field : keys) {
                    String value = jsonObject.getString(field);
                    if (value != null) {
                        return value;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
