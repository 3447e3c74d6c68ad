/*
 * Wraps one OkHttpClient configured by the nested Builder with timeouts in seconds, optional TLS
 * settings, a cookie jar and a pass-through network interceptor. Cookies are kept in memory, keyed
 * by full response URL. When a CookieMatcher supplies a CookiePersist, cookies are loaded from it
 * at construction and written back as JSON after changes. Cancel and lookup by tag scan the
 * dispatcher's running and queued calls and compare each request tag with equals.
 */
package com.lib.net;

import com.google.gson.reflect.TypeToken;
import com.lib.net.cookie.CookieMatcher;
import com.lib.net.cookie.CookiePersist;
import com.lib.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkClient {

    private OkHttpClient mClient;
    private CookieManager mCookieManager;

    private NetworkClient(Builder builder) {
        mCookieManager = new CookieManager(builder.mCookieMatcher);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS)
                .cookieJar(mCookieManager);

        // The socket factory is applied only when the trust manager is also given; either one
        // alone is ignored.
        if (builder.mSSLSocketFactory != null && builder.mX509TrustManager != null)
            clientBuilder.sslSocketFactory(builder.mSSLSocketFactory, builder.mX509TrustManager);
        if (builder.mHostnameVerifier != null)
            clientBuilder.hostnameVerifier(builder.mHostnameVerifier);
        // logInterceptor is created in build(), so it is never null here.
        clientBuilder.addNetworkInterceptor(builder.logInterceptor);
        mClient = clientBuilder.build();
    }

    public void clearCookie() {
        mCookieManager.clear();
    }

    /**
     * The cache maps a URL string to a single "name=value" string. A URL therefore keeps only its
     * last accepted cookie: if a response sets a=1 and b=2 and both are accepted, only "b=2"
     * remains for that URL. The methods are synchronized because OkHttp calls the jar from its own
     * threads.
     */
    private static class CookieManager implements CookieJar {
        private CookieMatcher mCookieMatcher;
        private Map<String, String> cache;

        CookieManager(CookieMatcher cookieMatcher) {
            this.mCookieMatcher = cookieMatcher;
            cache = new HashMap<>();
            CookiePersist cookiePersist = getCookiePersist();
            if (cookiePersist != null) {
                CookieBean.fill(cookiePersist.load(), cache);
            }
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Without a matcher nothing is stored, and the constructor loads nothing either, so
            // cookies are neither kept nor sent.
            if (mCookieMatcher == null) return;
            boolean shouldChange = false;
            for (Cookie cookie : cookies) {
                //如果cookie需要持久化
                if (mCookieMatcher.save(url, cookie)) {
                    shouldChange = true;
                    // The key is the full URL, path and query included, so each distinct URL gets
                    // its own entry.
                    cache.put(url.toString(), cookie.name() + "=" + cookie.value());
                }
            }

            // The whole cache is written, and only when at least one cookie from this response was
            // accepted.
            if (shouldChange && getCookiePersist() != null) {
                String result = CookieBean.format(cache);
                getCookiePersist().save(result);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> results = new ArrayList<>();
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                HttpUrl savedUrl = entry.getKey() != null ? HttpUrl.parse(entry.getKey()) : null;
                if (savedUrl == null || !savedUrl.host().equalsIgnoreCase(url.host())) continue;
                Cookie cookie = Cookie.parse(url, entry.getValue());
                if (cookie != null) results.add(cookie);
            }
            return results;
        }

        private CookiePersist getCookiePersist() {
            return mCookieMatcher != null ? mCookieMatcher.persist() : null;
        }

        /**
         * Clears memory only. The persisted copy is untouched, so a new CookieManager would load
         * it again.
         */
        public synchronized void clear() {
            cache.clear();
        }
    }


    /**
     * JSON shape used for persistence: a list of url and value pairs, one per cache entry.
     */
    private static class CookieBean {
        private String url;
        private String value;

        public CookieBean(Map.Entry<String, String> map) {
            this.url = map.getKey();
            this.value = map.getValue();
        }

        public static String format(Map<String, String> cache) {
            List<CookieBean> beans = new ArrayList<>();
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                beans.add(new CookieBean(entry));
            }
            return GsonUtils.toJsonString(beans);
        }

        /**
         * A null string leaves the cache as it is. Loaded entries overwrite cache entries with the
         * same URL.
         */
        public static void fill(String cookies, Map<String, String> cache) {
            if (cookies == null) return;
            Type type = TypeToken.getParameterized(List.class, CookieBean.class).getType();
            List<CookieBean> beans = (List<CookieBean>) GsonUtils.fromJsonString(cookies, type);
            for (CookieBean bean : beans) {
                cache.put(bean.url, bean.value);
            }
        }
    }


    public Call newCall(Request request) {
        return mClient.newCall(request);
    }


    public void cancelAll() {
        mClient.dispatcher().cancelAll();
    }


    /**
     * A null tag is ignored. Running calls are checked before queued ones, and every match is
     * cancelled, not just the first.
     */
    public void cancel(Object tag) {
        if (tag == null) return;
        cancel(tag, mClient.dispatcher().runningCalls());
        cancel(tag, mClient.dispatcher().queuedCalls());
    }


    private void cancel(Object tag, List<Call> calls) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }


    /**
     * Returns true at the first match in either list; a null tag never matches.
     */
    public boolean contain(Object tag) {
        if (tag == null) return false;
        return contain(tag, mClient.dispatcher().runningCalls()) || contain(tag, mClient.dispatcher().queuedCalls());
    }


    private boolean contain(Object tag, List<Call> calls) {
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                return true;
            }
        }
        return false;
    }


    public static class Builder {
        /**
         * The defaults are 30 seconds for write and read and 10 seconds for connect. Values given
         * to the setters are also taken as seconds.
         */
        private static final int DEFAULT_WRITE_TIMEOUT = 30;
        private static final int DEFAULT_READ_TIMEOUT = 30;
        private static final int DEFAULT_CONNECT_TIMEOUT = 10;
        private CookieMatcher mCookieMatcher;
        private SSLSocketFactory mSSLSocketFactory;
        private X509TrustManager mX509TrustManager;
        private HostnameVerifier mHostnameVerifier;
        private LogInterceptor logInterceptor;

        private int writeTimeout = DEFAULT_WRITE_TIMEOUT;
        private int readTimeout = DEFAULT_READ_TIMEOUT;
        private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

        public Builder() {
        }


        public Builder writeTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder cookieMatcher(CookieMatcher cookieMatcher) {
            this.mCookieMatcher = cookieMatcher;
            return this;
        }

        public Builder sSLSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.mSSLSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder x509TrustManager(X509TrustManager x509TrustManager) {
            this.mX509TrustManager = x509TrustManager;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            this.mHostnameVerifier = verifier;
            return this;
        }

        /**
         * Each build makes a fresh interceptor and client, so one Builder can produce several
         * independent clients.
         */
        public NetworkClient build() {
            logInterceptor = new LogInterceptor();
            return new NetworkClient(this);
        }
    }

    /**
     * Passes each request on unchanged and returns the response as received.
     */
    static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    }

}
