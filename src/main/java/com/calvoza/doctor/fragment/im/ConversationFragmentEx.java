/*
 * Extends the RongIM ConversationFragment to forward extension-panel and announcement events to
 * outside listeners, keep the message list scrolled to its end when panels toggle, and send text
 * that is typed or dictated. The voice button requests RECORD_AUDIO, opens SpeechBottomDialog, and
 * sends the submitted text as a private message to an id read from SPManager. Typed text goes
 * through onSendToggleClick, which adds burn-after-reading timing and mention info before sending
 * to the fragment's own target and conversation type. The more-actions menu gains a forward action
 * at the front.
 */
package com.calvoza.doctor.fragment.im;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.lib.utils.CommonUtil;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.dialog.SpeechBottomDialog;
import com.calvoza.doctor.util.PermissionUtils;
import com.calvoza.doctor.view.MyRongExtension;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.ForwardClickActions;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation Fragment 继承自ConversationFragment
 */
public class ConversationFragmentEx extends ConversationFragment {
    private OnExtensionChangeListener onExtensionChangeListener;
    private OnShowAnnounceListener onShowAnnounceListener;
    private MyRongExtension rongExtension;
    private ListView listView;
    private MessageListAdapter mMessageListAdapterEx;
    /**
     * Replaced in initView with the value stored under "SP_IM_ID"; only the voice-submission path
     * sends to it.
     */
    private String targetId = "";

    /**
     * 加载会话页面 Fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View conversationView = super.onCreateView(inflater, container, savedInstanceState);
        conversationView.setBackgroundColor(getResources().getColor(R.color.transparent));

        rongExtension = conversationView.findViewById(R.id.rc_extension);
        // Fires on every layout pass of the extension, so the listener receives the current height
        // repeatedly, not only when it changes.
        rongExtension.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (onExtensionChangeListener != null) {
                    onExtensionChangeListener.onExtensionHeightChange(rongExtension.getHeight());
                }
            }
        });
        // The list is nested inside rc_layout_msg_list, so the container is found first and
        // rc_list within it; setMessageListLast depends on this reference.
        listView = findViewById(findViewById(conversationView, R.id.rc_layout_msg_list), R.id.rc_list);
        initView();
        return conversationView;
    }

    private void initView() {
        targetId = SPManager.sGetString("SP_IM_ID");
        rongExtension.getVoiceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CommonUtil.onClick() returns true the tap is ignored and no permission
                // request or dialog follows.
                if (CommonUtil.onClick()) {
                    return;
                }
                PermissionUtils.requestPermission(getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionUtils.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        SpeechBottomDialog.Builder builder = new SpeechBottomDialog.Builder();
                        builder.setContext(getContext());
                        SpeechBottomDialog dialog = builder.build();
                        dialog.setOnSpeakClickListener(new SpeechBottomDialog.OnSpeakEvaluateListener() {
                            @Override
                            public void onSubmitted(String str) {
                                // Empty submissions are dropped, so pressing OK with no recognized
                                // text sends nothing.
                                if (TextUtils.isEmpty(str)) {
                                    return;
                                }
                                TextMessage textMessage = TextMessage.obtain(str);
                                MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
                                // Unlike onSendToggleClick, the mention type is not set to ALL or
                                // PART here.
                                if (mentionedInfo != null) {
                                    textMessage.setMentionedInfo(mentionedInfo);
                                }
                                // Conversation type is fixed to PRIVATE and the target is the
                                // stored id, independent of getConversationType() and
                                // getTargetId().
                                Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
                                RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show(getChildFragmentManager(), "speak");
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showToast("无法获取录音权限");
                    }

                    @Override
                    public String onAlwaysDeniedData() {
                        return "需要获取录音权限，是否前往设置？";
                    }
                });

            }
        });
    }

    /**
     * 说明：移除除图片插件以外的所有插件
     */
    public void removePlugins() {
        List<IPluginModule> list = rongExtension.getPluginModules();
        Log.e("aaa", "ConversationFragmentEx: removePlugins:  line:1231  " + list.size());
        for (int i = 0; i < list.size(); i++) {
            Log.e("aaa", "ConversationFragmentEx: removePlugins:  line:123  " + list.get(i).getClass().getCanonicalName());
            // ImagePlugin instances are kept; each other plugin the loop reaches is removed from
            // the extension.
            if (!(list.get(i) instanceof ImagePlugin)) {
                rongExtension.removePlugin(list.get(i));
            }
        }
    }


    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Caches the adapter so later calls return the same instance, built with the context of
        // the first call.
        if (mMessageListAdapterEx == null) {
            mMessageListAdapterEx = new MessageListAdapter(context);
        }
        return mMessageListAdapterEx;
    }

    /**
     * 消息已读回执
     */
    @Override
    public void onReadReceiptStateClick(Message message) {
    }

    /**
     * 敏感词警告框
     */
    @Override
    public void onWarningDialog(String msg) {
        // For a conversation whose URI ends in the chatroom segment the sensitive-word warning is
        // suppressed; other conversations get the inherited dialog.
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }

    @Override
    public void onShowAnnounceView(String content, String url) {
        if (onShowAnnounceListener != null) {
            onShowAnnounceListener.onShowAnnounceView(content, url);
        }
    }

    /**
     * 更多扩展项
     * 在最前面加入转发
     */
    @Override
    public List<IClickActions> getMoreClickActions() {
        List<IClickActions> listEx = new ArrayList<>();
        listEx.addAll(super.getMoreClickActions());
        // Inserting at index 0 places forward ahead of all inherited actions.
        listEx.add(0, new ForwardClickActions());
        return listEx;
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
        if (onExtensionChangeListener != null) {
            onExtensionChangeListener.onPluginToggleClick(v, extensionBoard);
        }
        // The listener is notified before the list is rescrolled.
        setMessageListLast();
    }

    @Override
    public void onExtensionExpanded(int h) {
        super.onExtensionExpanded(h);
        if (onExtensionChangeListener != null) {
            onExtensionChangeListener.onExtensionExpanded(h);
        }
    }

    @Override
    public void onExtensionCollapsed() {
        super.onExtensionCollapsed();
        if (onExtensionChangeListener != null) {
            onExtensionChangeListener.onExtensionCollapsed();
        }
    }

    @Override
    public void onShowStarAndTabletDialog(String s) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        // Only rescrolls the list; the inherited handler is not called.
        setMessageListLast();
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        // Whitespace-only text such as three spaces fails the trimmed check and is only logged,
        // never sent.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            RLog.e("ConversationFragment", "text content must not be null");
        } else {
            TextMessage textMessage = TextMessage.obtain(text);

            if (rongExtension.isFireStatus()) {
                // 阅后即焚：20 字以内 10 秒后销毁，超出部分每字加 0.5 秒
                int length = text.length();
                // For 30 characters the destruct time is 10 + round(10 × 0.5) = 15; for 21 it is
                // 10 + round(0.5) = 11, since Math.round rounds halves up.
                if (length <= 20) {
                    textMessage.setDestructTime(10L);
                } else {
                    long hh = 10 + Math.round((length - 20) * 0.5);
                    textMessage.setDestructTime(hh);
                }
            }
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (null != mentionedInfo) {
                // A "-1" entry in the mentioned user list sets the type to ALL; any other list
                // gives PART.
                if (mentionedInfo.getMentionedUserIdList().contains("-1")) {
                    mentionedInfo.setType(MentionedInfo.MentionedType.ALL);
                } else {
                    mentionedInfo.setType(MentionedInfo.MentionedType.PART);
                }
                textMessage.setMentionedInfo(mentionedInfo);
            }
            Message message = Message.obtain(getTargetId(), getConversationType(), textMessage);
            // In burn-after-reading mode the rc_message_content_burn string is passed as push
            // content; otherwise null is passed.
            RongIM.getInstance().sendMessage(message, rongExtension.isFireStatus() ? getString(R.string.rc_message_content_burn) : null, null, (IRongCallback.ISendMessageCallback) null);
        }
    }

    private void setMessageListLast() {
        // Scrolls only while the extension is collapsed; after a 100 ms delay, selecting
        // getCount(), one past the last index, moves the list to its end.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount());
                }
            }, 100);
        }
    }

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener onShowAnnounceListener) {
        this.onShowAnnounceListener = onShowAnnounceListener;
    }

    public void setOnExtensionChangeListener(OnExtensionChangeListener onExtensionChangeListener) {
        this.onExtensionChangeListener = onExtensionChangeListener;
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String content, String url);
    }

    /**
     * Receives panel height, expand, collapse and plugin-toggle events; onExtensionHeightChange is
     * called on every layout pass of the extension.
     */
    public interface OnExtensionChangeListener {

        void onExtensionExpanded(int h);

        void onExtensionCollapsed();

        void onPluginToggleClick(View v, ViewGroup extensionBoard);

        void onExtensionHeightChange(int h);
    }
}
