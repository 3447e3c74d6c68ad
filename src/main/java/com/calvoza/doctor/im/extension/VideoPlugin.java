/*
 * Adds a video call entry to the chat plugin panel. A click records the conversation's target and
 * type, then requests camera, microphone and storage permissions through PermissionUtils. On
 * success, it starts a one-to-one video call to the target through RongCallKit. On refusal, it
 * shows a toast, and onAlwaysDeniedData supplies the prompt offering to open the settings.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.util.PermissionUtils;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class VideoPlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_video);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.im_video);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Set before the CommonUtil.onClick() check, so the fields change even when that check
        // returns true and the click stops.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        if (CommonUtil.onClick()) {
            return;
        }
        PermissionUtils.requestPermission(extension.getContext(),
                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionUtils.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        // The target is read from the field at callback time, so it is whatever
                        // the latest click on this instance stored.
                        RongCallKit.startSingleCall(extension.getContext(), targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showToast("无法获取相机、音频和存储权限");
                    }

                    @Override
                    public String onAlwaysDeniedData() {
                        return "需要获取相机、音频和存储权限，是否前往设置？";
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
