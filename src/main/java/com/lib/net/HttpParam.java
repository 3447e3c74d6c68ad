/*
 * Fluent builder that gathers a host, a path and request options, and forwards most options to a
 * RequestParams.Builder preset with a JsonParser and HttpBean as the enclosing class. The host
 * defaults to BaseUrlConfig.URL_ROOT. Host and path are kept here and joined only in getParams,
 * which also stores the final url as the CACHE_URL_KEY extra. Null values given to param, head and
 * extra are dropped, and head and extra values are turned into strings.
 */
package com.lib.net;

import com.google.gson.reflect.TypeToken;
import com.lib.config.BaseUrlConfig;
import com.lib.net.cache.CacheMode;
import com.lib.net.parser.JsonParser;
import com.lib.net.parser.Parser;
import com.lib.net.request.Params;
import com.lib.net.request.RequestParams;
import com.lib.net.util.UrlFormatter;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class HttpParam {

    private String host = BaseUrlConfig.URL_ROOT;
    private String path;

    /**
     * Each HttpParam owns its own builder. A later call to parser or type replaces the preset
     * JsonParser or sets its target type.
     */
    private RequestParams.Builder mBuilder = new RequestParams.Builder()
            .parser(new JsonParser())
            .setEncloseClass(HttpBean.class);

    public HttpParam() {

    }

    public HttpParam(String path){
        this();
        this.path = path;
    }

    public HttpParam(String host ,String path){
        this();
        this.host = host;
        this.path = path;
    }

    public HttpParam host(String host){
        this.host = host;
        return this;
    }

    public HttpParam path(String path){
        this.path = path;
        return this;
    }


    public HttpParam params(Map<String,String> params){
        mBuilder.params(params);
        return this;
    }

    public HttpParam param(String key, Object value){
        if(value != null){
            mBuilder.param(key,value);
        }
        return this;
    }

    public HttpParam head(String key, Object value){
        if(value != null){
            mBuilder.head(key,String.valueOf(value));
        }
        return this;
    }

    public HttpParam heads(Map<String,String> heads){
        mBuilder.heads(heads);
        return this;
    }


    public HttpParam extra(String key, Object value){
        if(value != null){
            mBuilder.extra(key,String.valueOf(value));
        }
        return this;
    }

    public HttpParam extras(Map<String,String> extras){
        mBuilder.extras(extras);
        return this;
    }

    /**
     * 设置 各种缓存模式
     * @param mode
     * @return
     */
    public HttpParam cacheMode(CacheMode mode){
        mBuilder.cacheMode(mode);
        return this;
    }

    public HttpParam autoCancel(boolean autoCancel){
        mBuilder.autoCancel(autoCancel);
        return this;
    }

    /**
     * 屏蔽重复请求,只有当tag不为0时,才生效
     * @return
     */
    public HttpParam noRepeat() {
        mBuilder.noRepeat();
        return this;
    }


    public HttpParam disableIntercept(){
        // The flag is stored as the string "true", the exact value
        // ParamConstants.isDisableIntercept accepts.
        mBuilder.extra(ParamConstants.DISABLE_INTERCEPT,ParamConstants.TRUE);
        return this;
    }

    public HttpParam tag(int tag){
        mBuilder.tag(tag);
        return this;
    }




    /**
     * 是否是json 请求
     * @param json true 代表 json 请求
     * @return
     */
    public HttpParam json(boolean json){
        mBuilder.json(json);
        return this;
    }

    /**
     * 根据 path 和参数值生成 tag
     * @return
     */
    public HttpParam tag(){
        // The tag hashes the path followed by every param value, in the order the params map
        // yields them. For example, path "a" with one value 1 hashes "a1", and path "a" with no
        // params hashes "a". A null path leaves any earlier tag unchanged. Params must be added
        // before this call, because only values present now are counted.
        Map<String,Object> map = mBuilder.getParams();
        if(path == null){
            return this;
        }
        if(map.size() == 0){
            tag(path.hashCode());
        }else{
            Collection<Object> values = map.values();
            StringBuilder builder = new StringBuilder(path);
            for(Object value : values){
                builder.append(value);
            }
            tag(builder.toString().hashCode());
        }

        return this;
    }

    /**
     * 不用 Ticket
     * @return
     */
    public HttpParam noTicket(){
       // Stored through extra, so the flag arrives as the string "true".
       return this.extra(ParamConstants.NO_TICKET,true);
    }

    public HttpParam parser(Parser parser){
        mBuilder.parser(parser);
        return this;
    }

    /**
     * 当使用 @param parser 时需要，设置成类的字节码的形式
     * eg: bean.class
     */
    public HttpParam type(Type clazz){
       mBuilder.setType(clazz);
        return this;
    }

    /**
     * 如果是json数组，请调用 此方法
     * @param elementClass list的 对象的
     *                     eg :  准备得到 list<T></T>
     *                     对应listType(T.class)
     * @return
     */
    public HttpParam listType(Class elementClass){
        // Wraps the element class in a List type, so a JSON array is parsed into List of that
        // class.
        mBuilder.setType(TypeToken.getParameterized(List.class, elementClass).getType());
        return this;
    }

    public HttpParam file(String key,String path){
        mBuilder.file(key,path);
        return this;
    }

    public HttpParam post(){
        mBuilder.post();
        return this;
    }
    public HttpParam get(){
        mBuilder.get();
        return this;
    }

    public Params getParams() {
        // Each call sets the url and extra on the same builder and builds again, so repeated calls
        // reflect any later changes.
        String url = UrlFormatter.getUrl(host , path);
        return mBuilder.url(url)
                .extra(ParamConstants.CACHE_URL_KEY,url)
                .build();
    }

}
