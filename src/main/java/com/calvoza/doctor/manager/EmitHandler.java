/*
 * Handles results that an H5 page posts back through the JS bridge, routed by a flag the caller
 * passes in. The message's "desJson" object may carry a "list" string; most flags republish it on
 * the EventBus as a RefreshDataEvent tagged with the flag and then post a web_close event, while
 * RECOMMENDDRUG opens ChineseMedicineUsagesActivity with the list and a costNo instead. Unknown
 * flags are ignored.
 */
package com.calvoza.doctor.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.lib.utils.Logger;
import com.calvoza.doctor.activity.im.ChineseMedicineUsagesActivity;

import org.greenrobot.eventbus.EventBus;

public class EmitHandler {
    private Context mContext;

    public EmitHandler(Context context) {
        mContext = context;
    }

    public void go(String json, String flag, CallBackFunction callBackFunction) {
        Logger.i("h5回调=" + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        String list = "";
        // Requires a top-level desJson object; without it contentJson is null and the containsKey
        // call below throws.
        JSONObject contentJson = JSON.parseObject(json).getJSONObject("desJson");
        if (contentJson.containsKey("list")) {
            list = contentJson.getString("list");
        }
        // flag must be non-null, since a switch on a null String throws NullPointerException.
        switch (flag) {
            case "disease":
            case "ADDALLERGY":
            case "ADDHERBAL":
            case "ADDDIAGNOSE0":
            case "ADDDIAGNOSE1":
            case "ADDDIAGNOSE2":
            case "IM_ONLINE_RESERVE":
            case "TRANSFER_DOCTORLIST":
            case "TRANSFER_REFUND":
                EventBus.getDefault().post(new RefreshDataEvent(flag, list));
                webClose();
                break;
            case "RECOMMENDDRUG":
                Bundle bundle = new Bundle();
                bundle.putString("data", list);
                // costNo is read without a containsKey check, so it is null in the Bundle when the
                // page omits it.
                bundle.putString("costNo", contentJson.getString("costNo"));
                CommonUtil.startActivity(mContext, ChineseMedicineUsagesActivity.class, bundle);
                break;
            default:
                break;
        }

    }

    private void webClose() {
        EventBus.getDefault().post(new RefreshDataEvent("web_close"));

    }
}
