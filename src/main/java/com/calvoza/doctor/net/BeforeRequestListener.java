/*
 * Fills the header map of the Params passed to it with the user's token, merchant id, app version,
 * device maker and model, platform name and OS release. HttpHelper.init registers it with HttpTask
 * as the before-request listener.
 */
package com.calvoza.doctor.net;

import android.os.Build;

import com.lib.config.AppConfig;
import com.lib.net.HttpTask;
import com.lib.net.request.Params;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;

import java.util.Map;

public class BeforeRequestListener implements HttpTask.BeforeRequestListener {

    @Override
    public void beforeRequest(Params p) {
        Map headers = p.headers();
        headers.put("Authorization", UserUtil.getInstance().getToken());
        headers.put("MerchantId", AppConfig.MerchantId);
        headers.put("HospitalId", AppConfig.MerchantId);
        headers.put("AppVersion", AppInfo.versionName);
        headers.put("DevInfo", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        headers.put("DevType", "android");
        headers.put("DevOsVersion", Build.VERSION.RELEASE);

    }
}
