/*
 * Builds POST requests carrying the user token and device headers, sends them through xUtils, and
 * unwraps the JSON reply, which has code, msg and data fields, into HttpCallback calls. A code of
 * 0 hands data to onSuccess, and any other code goes to onMessage with a toast. Transport failures
 * are mapped to a toast and then passed to onError. Long response bodies are logged in fixed-size
 * chunks.
 */
package com.lib.http;

import android.content.Context;
import android.net.ParseException;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson2.JSONObject;
import com.google.gson.JsonParseException;
import com.lib.config.AppConfig;
import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {
    /**
     * The dialog is only built here, with a loading icon and fixed text; showing and dismissing it
     * is left to the caller.
     */
    public static QMUITipDialog loadView(Context activity) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        return tipDialog;
    }

    /**
     * The URL is the configured root plus the api path; the token is read at call time, so params
     * built before login carry the old token.
     */
    public static RequestParams getParamsApi(String api) {
        //用户信息
        RequestParams params = new RequestParams(BaseUrlConfig.URL_ROOT + api);
        params.addHeader("Authorization", UserUtil.getInstance().getToken());
        params.addHeader("MerchantId", AppConfig.MerchantId);
        // HospitalId is sent with the same value as MerchantId.
        params.addHeader("HospitalId", AppConfig.MerchantId);
        params.addHeader("AppVersion", AppInfo.versionName);
        params.addHeader("DevInfo", Build.MANUFACTURER + " " + Build.MODEL);
        params.addHeader("DevType", "android");
        params.addHeader("DevOsVersion", Build.VERSION.RELEASE);

        params.addHeader("Content-Type", "application/json");
        // With JSON content on, body parameters added to these params later are sent as one JSON
        // body rather than form fields.
        params.setAsJsonContent(true);
        return params;
    }

    /**
     * Always posts, whatever the params describe; onFinished is forwarded after both the success
     * and the error path.
     */
    public static void http(RequestParams params, HttpCallback callBack) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("http=请求", "----------------------------------------------------------------------");
                Log.d("http=成功", "" + params.toString());
                showLogCompletion(result, 3000);
                // If the body is not JSON, or has no "code" (unboxing null throws), the exception
                // is only logged, so the caller gets onFinished but neither onSuccess nor
                // onMessage.
                try {
                    JSONObject response = JSONObject.parseObject(result);
                    int code = response.getInteger("code");
                    String msg = response.getString("msg");
                    if (code == 0) {
                        // An object or array in data comes back as its JSON text, e.g.
                        // {"code":0,"data":{"id":1}} gives onSuccess("{\"id\":1}"); a missing data
                        // field gives null.
                        String data = response.getString("data");
                        callBack.onSuccess(data);
                    } else {
                        // The caller is told before the toast, and every nonzero code shows msg as
                        // a toast.
                        callBack.onMessage(code, msg);
                        ToastUtils.showToast(msg);
                        // A missing or expired token logs out, as ResponseIntercept does for HttpTask.
                        if (code == 10009 || code == 10006) {
                            EventBus.getDefault().post(new RefreshDataEvent("token_out10009"));
                        }
                    }
                } catch (Exception e) {
                    Log.d("http=异常", "" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("http=请求", "----------------------------------------------------------------------");
                Log.e("http=失败", "" + params.toString());
                Log.e("http=错误", "" + ex.toString());
                // The user sees the toast before the caller's onError, which only gets the
                // exception's toString.
                handleException(ex);
                callBack.onError(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                callBack.onFinished();
            }
        });
    }

    /**
     * The first matching branch picks the toast, so a SocketTimeoutException, being an
     * InterruptedIOException, shows the timeout text rather than the connection one.
     */
    public static void handleException(Throwable e) {
        e.printStackTrace();
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析错误
            ToastUtils.showToast("无法解析数据");
        } else if (e instanceof InterruptedIOException) {
            //请求超时
            ToastUtils.showToast("连接超时");
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //连接错误
            ToastUtils.showToast("无法连接到网络");
        } else if (e instanceof HttpException) {             //HTTP错误
            ToastUtils.showToast("服务器开小差了");
        } else {
            ToastUtils.showToast("未知错误");
        }
    }

    /**
     * Logs the text in pieces of at most length characters, recursing on the rest; e.g. 7000 chars
     * at 3000 logs 3000, then recurses on 4000 and logs 3000 and 1000.
     */
    public static void showLogCompletion(String messageInfo, int length) {
        if (messageInfo.length() > length) {
            Log.d("http=结果", "" + messageInfo.substring(0, length));
            if ((messageInfo.length() - length) > length) {
                showLogCompletion(messageInfo.substring(length, messageInfo.length()), length);
            } else {
                Log.d("http=结果", "" + messageInfo.substring(length, messageInfo.length()));
            }
        } else {
            Log.d("http=结果", "" + messageInfo);
        }
    }
}
