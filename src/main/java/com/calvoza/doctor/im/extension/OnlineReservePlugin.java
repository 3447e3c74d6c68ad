/*
 * Adds an online-reservation entry to the chat plugin panel. A click opens, through
 * AppManager.goWeb, a web page for the current doctor's work periods, titled with the same string
 * as the panel entry.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lib.config.WebUrlConfig;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.DoctorInfoCenter;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class OnlineReservePlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;
    String consultId;
    Context context;

    public OnlineReservePlugin(Context context, String consultId) {
        this.consultId = consultId;
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_online_reserve);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.im_online_reserve);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // The doctor id comes from the DoctorInfoCenter singleton, not from the conversation. For
        // doctor id 7, the URL is DOCTORWORKPERIOD followed by "?doctorId=7&professionType=101".
        String url = WebUrlConfig.DOCTORWORKPERIOD + "?doctorId=" + DoctorInfoCenter.getInstance().getDoctorInfoBean().getDoctorId() + "&professionType=101";
        // The page is opened with the constructor's context, not the fragment's.
        AppManager.getInstance().goWeb(context, url, context.getResources().getString(R.string.im_online_reserve), "IM_ONLINE_RESERVE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
