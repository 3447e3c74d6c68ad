/*
 * Adds a hospitalization-application entry to the chat plugin panel. A click asks OperaManager for
 * the consultation's case record and registers a listener for the answer. When the case exists
 * with status 1, the doctor is asked to confirm and HospitalHouseApplyFragment then opens inside
 * HolderActivity with the consult id. Otherwise a toast says a medical record must be written
 * first. The consult id and context come from the constructor and are not reassigned, so one
 * instance serves one consultation.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.HolderActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.fragment.im.HospitalHouseApplyFragment;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ConsultCaseBean;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 住院申请的扩展功能
 */
public class HouseApplyPlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;

    String consultId;
    Context context;
    /**
     * The stored context is the one later used to build the confirmation dialog and start the
     * activity. The context arguments of obtainDrawable and obtainTitle are used only for
     * resources.
     */
    public HouseApplyPlugin(Context context,String consultId){
        this.consultId=consultId;
        this.context=context;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_house_apply);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.im_house_apply);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        OperaManager.getInstance().requestConsultCase(consultId);
        OperaManager.getInstance().setOnFindRecoredListener(new OperaManager.OnFindConsultCaseListener() {

            @Override
            public void result(ConsultCaseBean consultCaseBean) {
                // A null record and any status other than 1 both fall through to the toast; for
                // example, status 0 shows the toast and opens nothing.
                if(consultCaseBean != null && consultCaseBean.getCaseStatus() == 1){
                    new CenterAlertDialog.Builder(context)
                            .setTitle("住院申请")
                            .setMsg("是否为患者开具住院申请")
                            .setLeftBtnStr("取消")
                            .setRightBtnStr("确定")
                            .setListener(new CenterAlertDialog.OnDialogClickListener() {
                                @Override
                                public void onRightClick() {
                                    // The fragment receives the consult id under the key
                                    // "consultId".
                                    Bundle bundle=new Bundle();
                                    bundle.putString("consultId", consultId);
                                    Intent intent= HolderActivity.of(context,HospitalHouseApplyFragment.class,bundle);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void onLeftClick() {

                                }
                            })
                            .build()
                            .show();
                }else{
                    ToastUtils.showToast("您还没有为患者开具病历，不能提交住院申请");
                }
            }
        });
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
