/*
 * Adds a referral entry to the chat plugin panel. A click asks OperaManager to check the
 * consultation's receiver and registers a listener for a status string. Status "0" sends a custom
 * TransferClinicMessage requesting referral into the conversation. Status "1" opens a web page for
 * choosing the doctor to refer to. Status "2" shows that the patient refused the referral. Any
 * other status does nothing.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lib.config.WebUrlConfig;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.TransferClinicMessage;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.OperaManager;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;
    String consultId;
    Context context;

    public TransferPlugin(Context context, String consultId) {
        this.consultId = consultId;
        this.context = context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_transfer);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.im_transfer);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The target and type are read once here, and the status callback uses them later to build
        // the message.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        OperaManager.getInstance().checkReciver(consultId);
        OperaManager.getInstance().setmOnFindSubmitCaseListener(new OperaManager.OnFindSubmitCaseListener() {
            @Override
            public void result(String status) {
                if (status.equals("0")) {
                    // A consult id of "-1" stored in SPManager counts as a finished consultation:
                    // a toast says the consultation has ended, and nothing is sent.
                    if (SPManager.sGetString("SP_CONSULTID").equals("-1")){
                        ToastUtils.showToast("咨询已结束");
                        return;
                    }
                    //可以转诊
                    //自定义消息
                    try {
                        // The message extra is a JSON object holding only the consult id; for
                        // consultId "88" it is {"consultId":"88"}.
                        JSONObject form = new JSONObject();
                        form.put("consultId", consultId);
                        TransferClinicMessage messageContent = TransferClinicMessage.obtain("请求转诊", form.toString(), consultId);
                        Message message = Message.obtain(targetId, conversationType, messageContent);
                        // The referral text is passed as both the message text and the push
                        // content, with empty push data and no send callback.
                        RongIM.getInstance().sendMessage(message,
                                "请求转诊",
                                "",
                                (IRongCallback.ISendMessageCallback) null);
                    } catch (JSONException e) {
                        // If building the JSON fails, the stack trace is printed and no message is
                        // sent.
                        e.printStackTrace();
                    }
                } else if (status.equals("1")) {
                    // The doctor-list page is opened with the hosting fragment's context, not the
                    // constructor's.
                    AppManager.getInstance().goWeb(currentFragment.getContext(), WebUrlConfig.DOCTORLIST, "选择转诊医生", "TRANSFER_DOCTORLIST");
                } else if (status.equals("2")) {
                    ToastUtils.showToast("用户拒绝转诊");
                }
            }
        });
    }

    private void pushCustomMessage(final String pushContent, Message message) {
        RongIM.getInstance().sendMessage(message, pushContent, null,
                null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
