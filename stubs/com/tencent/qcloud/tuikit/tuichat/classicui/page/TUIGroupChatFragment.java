// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

/**
 * A group's messages and input; titled with the group name, or its id when no name is given.
 */
public class TUIGroupChatFragment extends TUIBaseChatFragment {
    private C2CChatPresenter presenter;

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ChatInfo chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (TextUtils.isEmpty(chatInfo.getChatName())) {
            chatInfo.setChatName(chatInfo.getId());
        }
        initView();
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        chatView.setChatInfo(chatInfo);
        return view;
    }
}
