/*
 * Adds a quick-reply entry to the chat plugin panel. A click fetches the saved replies from the
 * server and shows them in a QuickMessageDialog. A picked reply is then sent as a plain text
 * message into the conversation. The target and type are kept in fields set on click and read
 * later in the dialog callback, so the message goes to whichever conversation the most recent
 * click on this instance recorded.
 */
package com.calvoza.doctor.im.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.dialog.QuickMessageDialog;
import com.calvoza.doctor.model.QuickReplyBean;
import com.calvoza.doctor.net.SimpleNetHandler;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Map;

public class QuickMessagePlugin implements IPluginModule {
    String targetId;
    Conversation.ConversationType conversationType;


    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.im_ext_quick);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.quick_msg);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Captured before the CommonUtil.onClick() check, so the fields change even when the check
        // returns true and the request is skipped.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        if (CommonUtil.onClick()) {
            return;
        }
        // The request is a JSON POST carrying no parameters. The reply data arrives as a JSON
        // string, which is parsed below.
        HttpParam param = new HttpParam("/api/base/quickReply/findList").json(true).post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // fastjson turns the string into a list of QuickReplyBean. The dialog is
                        // shown only when DataUtil.getSize2 accepts the list; otherwise a toast
                        // says there are no quick replies.
                        List<QuickReplyBean> list = JSON.parseArray(data, QuickReplyBean.class);
                        if (DataUtil.getSize2(list)) {
                            QuickMessageDialog.Builder builder = new QuickMessageDialog.Builder();
                            builder.setQuickist(list);
                            QuickMessageDialog quickMessageDialog = builder.build();
                            quickMessageDialog.setOnQuickClickListener(new QuickMessageDialog.OnQuickMessageClickListener() {
                                @Override
                                public void onQuickContent(String record) {
                                    // An empty or null pick is ignored and nothing is sent.
                                    if (!TextUtils.isEmpty(record)) {
                                        TextMessage textMessage = TextMessage.obtain(record);
                                        MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
                                        // Mention info collected by RongMentionManager is attached
                                        // when present; a null result sends the text without
                                        // mentions.
                                        if (mentionedInfo != null) {
                                            textMessage.setMentionedInfo(mentionedInfo);
                                        }
                                        Message message = Message.obtain(targetId, conversationType, textMessage);
                                        // Sent with no push content, push data or callback, so a
                                        // failed send is not reported here.
                                        RongIM.getInstance().sendMessage(message, null, (String) null, (IRongCallback.ISendMessageCallback) null);
                                    }
                                }
                            });
                            // The dialog is attached to the fragment that hosts the panel, under
                            // the tag "quick_msg".
                            quickMessageDialog.show(currentFragment.getFragmentManager(), "quick_msg");
                        } else {
                            ToastUtils.showToast("暂无快捷回复内容");
                        }
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // On a network error, only the error's message is shown as a toast, and no
                        // dialog opens.
                        ToastUtils.showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
