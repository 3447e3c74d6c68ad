/*
 * Looks for a server code in the JSON data of a failed response that is not an HTTP-status error.
 * Codes 10009 and 10006 both show the error message, post a RefreshDataEvent tagged token_out10009
 * on the default EventBus, and return true. Anything else returns false and is left to the
 * library's usual handling.
 */
package com.calvoza.doctor.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.event.RefreshDataEvent;
import com.lib.net.response.IResponseInterceptor;
import com.lib.utils.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResponseIntercept implements IResponseInterceptor {
    @Override
    public boolean shouldIntercept(Map<String, String> stringStringMap, com.lib.net.error.Error error) {
        if (error != null && !error.isHttpCodeError()) {
            if (error.getData() != null && !TextUtils.isEmpty(error.getData().toString())) {
                JSONObject object = JSON.parseObject(error.getData().toString());
                // Data with no code key counts as 0, which matches neither branch, so the response
                // is not intercepted.
                int msgcode = object.containsKey("code") ? object.getIntValue("code") : 0;
                if (msgcode == 10009) {// token过期
                    ToastUtils.showToast(error.getMessage());
                    EventBus.getDefault().post(new RefreshDataEvent("token_out10009"));
                    return true;
                }else if (msgcode==10006){
                    ToastUtils.showToast(error.getMessage());
                    EventBus.getDefault().post(new RefreshDataEvent("token_out10009"));
                    return true;
                }
            }
        }

        return false;
    }

}
