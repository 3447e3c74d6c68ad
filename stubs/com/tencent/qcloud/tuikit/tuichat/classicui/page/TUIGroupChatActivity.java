// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

/**
 * Group chat; extras chatId and chatName name the group.
 */
public class TUIGroupChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTheme().applyStyle(R.style.TUIChatTheme, true);
        Intent intent = getIntent();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(ChatInfo.TYPE_GROUP);
        chatInfo.setId(intent.getStringExtra("chatId"));
        chatInfo.setChatName(intent.getStringExtra("chatName"));
        Bundle arguments = new Bundle();
        arguments.putSerializable("chatInfo", chatInfo);
        TUIGroupChatFragment fragment = new TUIGroupChatFragment();
        fragment.setArguments(arguments);
        fragment.setPresenter(new C2CChatPresenter());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
