// Stand-in for the RongCloud SDK (IMKit), which is not served: the entry points the app calls.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final Map<String, Boolean> doNotDisturbStatus = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Sending needs the cloud service, which is not available: the message is not delivered.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
    }

    /**
     * Opens the private conversation the way the SDK does, by the URI
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=.. that the app's manifest may route.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    /** Sets the conversation's do-not-disturb state, kept in memory. */
    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, boolean doNotDisturb) {
        // The state is only kept in this map and no server is told, while RongIM sends the status
        // to the server and reports the outcome through a callback.
        doNotDisturbStatus.put(type.getName() + ":" + targetId, doNotDisturb);
    }
}
