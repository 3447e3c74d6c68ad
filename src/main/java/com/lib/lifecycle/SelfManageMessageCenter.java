/*
 * Subscribes an object to the default EventBus while the host is active and unsubscribes it on
 * stop, or only on destroy when expand is set.
 */
package com.lib.lifecycle;

import org.greenrobot.eventbus.EventBus;

public class SelfManageMessageCenter extends SelfManage {
    private Object mSubscriber;

    public SelfManageMessageCenter(Object source, Object subscriber) {
        this(source, false, subscriber);
    }

    public SelfManageMessageCenter(Object source, boolean expand, Object subscriber) {
        super(source, expand, true);
        mSubscriber = subscriber;
    }

    @Override
    protected void register() {
        super.register();
        EventBus.getDefault().register(mSubscriber);
    }

    @Override
    protected void unregister() {
        super.unregister();
        EventBus.getDefault().unregister(mSubscriber);
    }

    /**
     * Posts an event to the default EventBus for any registered subscriber.
     */
    public static void post(Object data) {
        EventBus.getDefault().post(data);
    }
}
