// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

/**
 * The chat screen: title bar, consult bar (topView, hidden until shown), countdown (R.id.view_time),
 * message list and input.
 */
public class ChatView extends LinearLayout {
    public View topView;
    public C2CChatPresenter.TypingListener mTypingListener;
    private final TitleBarLayout titleBar;
    private final InputView inputView;
    private final MessageAdapter adapter = new MessageAdapter();
    private C2CChatPresenter presenter;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_view_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        topView = findViewById(R.id.chat_top_view);
        inputView = findViewById(R.id.chat_input_layout);
        RecyclerView messageList = findViewById(R.id.chat_message_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        // a new message is scrolled into view
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                messageList.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        inputView.setMessageHandler(message -> sendMessage(message, false));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setMessageAdapter(adapter);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        setTitle(chatInfo.getChatName());
    }

    public InputView getInputLayout() {
        return inputView;
    }

    public void sendMessage(TUIMessageBean message, boolean retry) {
        presenter.sendMessage(message);
    }

    public void exitChat() {
        if (presenter != null) {
            presenter.exitChat();
        }
    }
}
