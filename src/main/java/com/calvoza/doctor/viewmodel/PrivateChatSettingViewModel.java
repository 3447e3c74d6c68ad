/*
 * Holds the do-not-disturb state for one conversation, which is identified by a target id and a
 * conversation type supplied through the nested Factory. setIsNotifyConversation skips the call
 * when the current value already matches the request. Otherwise it points the LiveData at the
 * result of IMManager.setConversationNotificationStatus, and observers read that through
 * getIsNotify. Factory builds the model by reflection on the three-argument constructor.
 */
package com.calvoza.doctor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvoza.doctor.manager.IMManager;
import com.calvoza.doctor.model.Resource;
import com.calvoza.doctor.util.SingleSourceLiveData;

import io.rong.imlib.model.Conversation;

public class PrivateChatSettingViewModel extends AndroidViewModel {

    private final String TAG = "PrivateChatSettingViewModel";

    private String targetId;

    private Conversation.ConversationType conversationType;

    private IMManager imManager;

    /**
     * setSource points this at the LiveData of the latest request, so observers see that request's
     * Resource.
     */
    private SingleSourceLiveData<Resource<Boolean>> isNotifyLiveData = new SingleSourceLiveData<>();

    public PrivateChatSettingViewModel(Application application, String targetId, Conversation.ConversationType conversationType) {
        super(application);
        imManager = IMManager.getInstance();
        this.targetId = targetId;
        this.conversationType = conversationType;
    }

    /**
     * 设置消息免打扰状态
     *
     * @param isNotify 设置后的免打扰状态
     */
    public void setIsNotifyConversation(final boolean isNotify) {
        Resource<Boolean> notifyValue = isNotifyLiveData.getValue();
        // data is a Boolean unboxed for the comparison, and the null checks come first. For
        // example, if the current data is true and isNotify is true, the method returns without
        // calling IMManager; if data is null, the request is always sent.
        if (notifyValue != null && notifyValue.data != null && notifyValue.data == isNotify) {
            return;
        }
        isNotifyLiveData.setSource(imManager.setConversationNotificationStatus(conversationType, targetId, isNotify));
    }

    /**
     * With this constructor, targetId and conversationType stay null.
     */
    public PrivateChatSettingViewModel(@NonNull Application application) {
        super(application);
        imManager = IMManager.getInstance();
    }

    public MutableLiveData<Resource<Boolean>> getIsNotify() {
        return isNotifyLiveData;
    }

    public static class Factory implements ViewModelProvider.Factory {

        private Application application;

        private String targetId;

        private Conversation.ConversationType conversationType;

        public Factory(Application application, String targetId, Conversation.ConversationType conversationType){
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            try {
                // getConstructor finds only public constructors, so the requested class must
                // declare a public (Application, String, ConversationType) constructor. Any
                // reflection failure is rethrown as a RuntimeException naming the class.
                return modelClass.getConstructor(Application.class,String.class,Conversation.ConversationType.class).newInstance(application, targetId, conversationType);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
