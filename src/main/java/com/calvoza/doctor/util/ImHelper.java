/*
 * Opens a group chat by handing a Bundle with the chat type, id and name to TUICore under the
 * group chat activity's name.
 */
package com.calvoza.doctor.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

/**
 * Opens a group chat (same keys as TxSdkUtils.startChatActivity, chatType 2 marks a group).
 */
public class ImHelper {
    /**
     * Created eagerly and never replaced; the helper keeps no other state.
     */
    private static final ImHelper INSTANCE = new ImHelper();

    public static ImHelper getInstance() {
        return INSTANCE;
    }

    public void startGroupChat(Context context, String groupId, String name) {
        Bundle bundle = new Bundle();
        // chatType 2 marks the chat as a group; the id and name are passed through unchanged.
        bundle.putInt("chatType", 2);
        bundle.putString("chatId", groupId);
        bundle.putString("chatName", name);
        TUICore.startActivity("TUIGroupChatActivity", bundle);
    }
}
