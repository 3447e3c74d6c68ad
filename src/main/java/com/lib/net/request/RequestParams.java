/*
 * Holds one request's settings. Only the nested Builder fills it in, by writing the fields
 * directly. get() and post() set the method and then call build. build makes sure a parser exists,
 * using a new JsonParser if none was set, and hands that JsonParser the enclose class and type
 * kept on the builder. Cache mode starts at OnlyServer, and the flags start false.
 */
package com.lib.net.request;

import com.lib.net.cache.CacheMode;
import com.lib.net.parser.JsonParser;
import com.lib.net.parser.Parser;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestParams implements Params {
    private HttpMethod mMethod;
    private String url;

    private boolean json;
    //缓存模式
    private CacheMode cacheMode = CacheMode.OnlyServer;
    // 标识符
    private int tag;

    private boolean autoCancel;

    private boolean noRepeat = false;

    /**
     * These maps start empty, and the accessors return the same instances rather than copies.
     * Callers see the live maps and can change them.
     */
    private Map<String, String> mExtras = new HashMap<>(0);
    private Map<String, Object> mParams = new HashMap<>(0);
    private Map<String, String> mHeaders = new HashMap<>(0);
    private Map<String, File> mFiles = new HashMap<>(0);

    private Parser mParser;

    /**
     * Private, so instances come only through Builder.
     */
    private RequestParams() {
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public Map<String, String> extras() {
        return mExtras;
    }

    @Override
    public Map<String, Object> params() {
        return mParams;
    }

    @Override
    public boolean json() {
        return json;
    }

    @Override
    public Map<String, String> headers() {
        return mHeaders;
    }

    @Override
    public Map<String, File> files() {
        return mFiles;
    }

    @Override
    public HttpMethod method() {
        return mMethod;
    }

    @Override
    public Parser parser() {
        return mParser;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public boolean noRepeat() {
        return noRepeat;
    }

    @Override
    public CacheMode cacheMode() {
        return cacheMode;
    }

    @Override
    public boolean autoCancel() {
        return autoCancel;
    }

    /**
     * RequestParams的Build建造类
     */
    public static class Builder {
        private RequestParams mParams;
        /**
         * These are kept on the builder, not on the params. They reach the parser only in
         * checkParser, and only when it is a JsonParser.
         */
        private Class mEncloseClass;
        private Type mType;

        public Builder() {
            mParams = new RequestParams();
        }

        /**
         * Wraps an existing instance instead of making a new one, so each setter after this
         * changes that instance in place.
         */
        public Builder(RequestParams params) {
            this.mParams = params;
        }

        public Builder url(String url) {
            this.mParams.url = url;
            return this;
        }

        public Builder setEncloseClass(Class clazz) {
            this.mEncloseClass = clazz;
            return this;
        }

        public Builder setType(Type type) {
            this.mType = type;
            return this;
        }

        public Builder parser(Parser parser) {
            this.mParams.mParser = parser;
            return this;
        }

        public Builder tag(int tag) {
            this.mParams.tag = tag;
            return this;
        }

        public Builder json(boolean json) {
            this.mParams.json = json;
            return this;
        }

        public Builder method(HttpMethod method) {
            this.mParams.mMethod = method;
            return this;
        }

        public Builder param(String key, Object value) {
            this.mParams.mParams.put(key, value);
            return this;
        }

        /**
         * Copies the string map into the object-valued params map; a key that is already there is
         * overwritten.
         */
        public Builder params(Map<String, String> params) {
            this.mParams.mParams.putAll(params);
            return this;
        }

        public Builder extra(String key, String value) {
            this.mParams.mExtras.put(key, value);
            return this;
        }

        public Builder extras(Map<String, String> extra) {
            mParams.mExtras.putAll(extra);
            return this;
        }

        /**
         * A null path is skipped and adds no entry. Any other path is wrapped in a File without
         * checking that it exists.
         */
        public Builder file(String key, String path) {
            if (path != null) {
                this.mParams.mFiles.put(key, new File(path));
            }
            return this;
        }

        /**
         * A null value is dropped here. heads() copies its whole map as it is.
         */
        public Builder head(String key, String value) {
            if (value != null) {
                this.mParams.mHeaders.put(key, value);
            }
            return this;
        }

        public Builder heads(Map<String, String> headers) {
            this.mParams.mHeaders.putAll(headers);
            return this;
        }

        /**
         * cache mode default CacheMode.OnlyServer
         * 设置模式
         */
        public Builder cacheMode(CacheMode cacheMode) {
            this.mParams.cacheMode = cacheMode;
            return this;
        }

        /**
         * default false
         * if true, the same request made before may be cancelled
         */
        public Builder autoCancel(boolean autoCancel) {
            this.mParams.autoCancel = autoCancel;
            return this;
        }

        /**
         * 标识该网络请求是不需要重复执行的
         */
        public Builder noRepeat() {
            this.mParams.noRepeat = true;
            return this;
        }

        /**
         * Replaces any method set earlier through method(), then builds.
         */
        public RequestParams get() {
            this.mParams.mMethod = HttpMethod.GET;
            return build();
        }

        public RequestParams post() {
            this.mParams.mMethod = HttpMethod.POST;
            return build();
        }

        public Map<String, Object> getParams() {
            return mParams.mParams;
        }

        /**
         * Returns the builder's own instance, not a copy. Building twice gives the same object,
         * and setter calls after that still change it.
         */
        public RequestParams build() {
            checkParser();
            return mParams;
        }

        /**
         * A missing parser becomes a new JsonParser. Any JsonParser, whether given or made here,
         * gets the enclose class and type set over its old values, even as null when
         * setEncloseClass or setType was never called.
         */
        protected void checkParser() {
            if (mParams.mParser == null) {
                mParams.mParser = new JsonParser();
            }
            if (mParams.mParser instanceof JsonParser) {
                ((JsonParser) mParams.mParser).setEncloseClass(mEncloseClass);
                ((JsonParser) mParams.mParser).setType(mType);
            }
        }
    }
}
