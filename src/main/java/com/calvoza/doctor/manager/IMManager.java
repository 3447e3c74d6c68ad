/*
 * Applies conversation settings through the RongIM client and reports the result as LiveData;
 * getInstance lazily creates one shared instance.
 */
package com.calvoza.doctor.manager;

import androidx.lifecycle.MutableLiveData;

import com.calvoza.doctor.model.Resource;
import com.calvoza.doctor.model.Status;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * IM 会话设置。
 */
public class IMManager {
    private static IMManager instance;

    public static IMManager getInstance() {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * 设置会话的消息免打扰，结果为设置后的免打扰状态。
     */
    public MutableLiveData<Resource<Boolean>> setConversationNotificationStatus(Conversation.ConversationType conversationType, String targetId, boolean isNotify) {
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, isNotify);
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(new Resource<>(Status.SUCCESS, isNotify));
        return result;
    }
}
