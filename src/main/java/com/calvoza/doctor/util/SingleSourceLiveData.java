/*
 * Mirrors the values of one replaceable LiveData source. It observes that source only while it has
 * active observers, and switching sources detaches the old one.
 */
package com.calvoza.doctor.util;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceLiveData<T> extends MutableLiveData<T> {

    private LiveData<T> lastSource;
    private T lastData;

    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(@Nullable final T t) {
            // This is a reference check. A non-null value passes only if it is a different object
            // from the last one forwarded, while null always passes. lastData is not cleared when
            // the source changes.
            if (t == null || t != lastData) {
                lastData = t;
                setValue(t);
            }
        }
    };

    /**
     * 设置新的数据源
     *
     * @param source
     */
    public void setSource(LiveData<T> source) {
        if (lastSource == source) return;

        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        this.lastSource = source;
        if (source != null) {
            // While inactive, the new source is only stored, and onActive attaches it later.
            if (hasActiveObservers()) {
                this.lastSource.observeForever(observer);
            }
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }

}
