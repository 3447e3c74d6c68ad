/*
 * Adds a three-party consultation entry to the chat plugin panel. A click posts the consult id to
 * the consultation-case endpoint and reads the case status from the reply. With status 1, it opens
 * CBuildTripriteActivity at once. With any other status, it shows a dialog asking the doctor to
 * fill in the medical record first and, on confirm, opens WriteRecordsActivity for that consult.
 * Both screens and the dialog use the context given to the constructor.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.CBuildTripriteActivity;
import com.calvoza.doctor.activity.im.WriteRecordsActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.net.SimpleNetHandler;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.Map;

/**
 * 三方会诊的扩展功能
 */
public class ThirdConverPlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;

    String consultId;
    Context context;
    public ThirdConverPlugin(Context context,String consultId){
        this.consultId=consultId;
        this.context=context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_triprtite);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
      // No local state is touched before the request; the whole decision waits on the network
      // reply.
      initIsWriteRecode();
    }
    /**
     * Reached only when the case status is not 1. The cancel handler does nothing.
     */
    private void goWriteRecode(){
        new CenterAlertDialog.Builder(context)
                .setMsg("请先填写病例")
                .setLeftBtnStr("取消")
                .setRightBtnStr("确定")
                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {
                        Bundle bundle=new Bundle();
                        // WriteRecordsActivity receives the consult id under the key "consultId".
                        bundle.putString("consultId", consultId);
                        CommonUtil.startActivity(context, WriteRecordsActivity.class,bundle);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                })
                .build()
                .show();
    }
    private void initIsWriteRecode() {
        // consultId is sent as a parameter of a JSON POST, and the callback expects the reply
        // parsed into a ConsultCaseBean.
        HttpParam param = new HttpParam(UrlConfig.CONSULTCASE_CONSULTID).param("consultId", consultId).json(true).post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<ConsultCaseBean>() {
                    @Override
                    public void onSuccess(ConsultCaseBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        //0 未编辑 1 已编辑
                        if(data.getCaseStatus()==1){//已编辑
                            // The three-party activity is started without extras, so the consult
                            // id is not passed to it.
                            Intent intent=new Intent(context, CBuildTripriteActivity.class);
                            context.startActivity(intent);
                        }else{//未编辑
                            goWriteRecode();
                        }
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // On a network error, only the error message is toasted, and neither
                        // activity opens.
                        ToastUtils.showToast(error.getMessage());
                    }
                });
    }
    @Override
    public String obtainTitle(Context context) {
        // Unlike the other entries, this title is a literal rather than a string resource.
        return "三方会诊";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
