/*
 * Handles a tapped Xiaomi push message. It parses the JSON content of the MiPushMessage passed
 * under "key_message", opens a web page when the jump type is "web" and otherwise starts
 * MainActivity, then finishes.
 */
package com.calvoza.doctor;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.MiPushBean;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class XiaoMiPushActivity extends QMUIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        // A null message, a null jump type or unparseable content throws inside this block, and
        // the catch falls back to MainActivity.
        try {
            MiPushBean bean = new Gson().fromJson(message.getContent(), MiPushBean.class);
            if(bean.getJumpType().equals("web")){
                AppManager.getInstance().goWeb(this,bean.getJumpUrl());
            } else {
                CommonUtil.startActivity(this, MainActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.startActivity(this, MainActivity.class);
        }
        // No content view: the activity always finishes, so no blank screen stays.
        finish();
    }
}
