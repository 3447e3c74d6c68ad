// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

import java.util.Collections;
import java.util.List;

/**
 * A group's messages and input; titled with the given name, else the group's name in the IM, else its id.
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
            V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(chatInfo.getId()),
                    new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> results) {
                            if (!results.isEmpty()) {
                                chatInfo.setChatName(results.get(0).getGroupInfo().getGroupName());
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
        }
        initView();
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        chatView.setChatInfo(chatInfo);
        return view;
    }
}
