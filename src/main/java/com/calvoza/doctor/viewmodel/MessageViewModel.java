/*
 * Exposes two string channels as read-only LiveData: the newest notice item and a notification's
 * extra.
 */
package com.calvoza.doctor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Message notices for the screens: the newest notice item (home) and a notification's extra
 * (conversation).
 */
public class MessageViewModel extends ViewModel {
    /**
     * LiveData keeps only the latest value, so a new observer receives the last string set and
     * earlier ones are lost.
     */
    private final MutableLiveData<String> mRefreshNoticeItem = new MutableLiveData<>();
    private final MutableLiveData<String> mRefreshNotificationExtra = new MutableLiveData<>();

    public LiveData<String> getRefreshNoticeItem() {
        return mRefreshNoticeItem;
    }

    public LiveData<String> getRefreshNotificationExtra() {
        return mRefreshNotificationExtra;
    }
}
