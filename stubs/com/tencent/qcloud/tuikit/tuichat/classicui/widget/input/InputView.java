// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input with a send button, and a "more" button that opens the panel of extra actions.
 */
public class InputView extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(TUIMessageBean message);
    }

    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private final EditText textInput;
    private final LinearLayout morePanel;
    private MessageHandler messageHandler;
    private boolean showAudio;
    private boolean showVideo;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout, this);
        textInput = findViewById(R.id.chat_message_input);
        morePanel = findViewById(R.id.more_groups);
        findViewById(R.id.more_btn).setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.send_btn).setOnClickListener(v -> {
            String text = textInput.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                messageHandler.sendMessage(ChatMessageBuilder.buildTextMessage(text));
                textInput.setText("");
            }
        });
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void addAction(InputMoreActionUnit action) {
        actions.add(action);
        showActions();
    }

    public void setShowAudio(boolean showAudio) {
        this.showAudio = showAudio;
        showActions();
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        showActions();
    }

    /**
     * Audio and video call entries first (calls need a call kit, which can't be had: they do
     * nothing), then the added actions, highest priority first.
     */
    private void showActions() {
        morePanel.removeAllViews();
        if (showAudio) {
            addEntry(R.string.im_call, 0);
        }
        if (showVideo) {
            addEntry(R.string.im_video, 0);
        }
        actions.sort((a, b) -> b.getPriority() - a.getPriority());
        for (InputMoreActionUnit action : actions) {
            addEntry(action.getTitleId(), action.getIconResId()).setOnClickListener(v -> action.getOnClickListener().onClick());
        }
    }

    private TextView addEntry(int titleId, int iconResId) {
        TextView entry = new TextView(getContext());
        entry.setText(titleId);
        entry.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        entry.setPadding(30, 20, 30, 20);
        morePanel.addView(entry);
        return entry;
    }
}
