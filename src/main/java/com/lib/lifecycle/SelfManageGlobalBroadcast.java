/*
 * Registers a BroadcastReceiver on a Context for the actions given to listen and forwards each
 * received broadcast to an OnBroadcastAction. expand is true, so it registers when the host starts
 * and stays registered until the host is destroyed.
 */
package com.lib.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

@SuppressWarnings("all")
public class SelfManageGlobalBroadcast extends SelfManage {

    private OnBroadcastAction mBroadcastAction;

    private Context mContext;

    private IntentFilter mFilter;

    public SelfManageGlobalBroadcast(Object source, Context context, OnBroadcastAction onBroadcastAction) {
        // keepRegister is true, so SelfManage does not register directly; registration waits for a
        // start callback.
        super(source, true, true);
        this.mContext = context;
        mFilter = new IntentFilter();
        mBroadcastAction = onBroadcastAction;
    }

    /**
     * Actions are added to the filter passed to the next registerReceiver call; null varargs are
     * ignored.
     */
    public void listen(String... events) {
        if (events != null) {
            for (String event : events) {
                mFilter.addAction(event);
            }
        }
    }

    @Override
    protected void register() {
        super.register();
        mContext.registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void unregister() {
        super.unregister();
        mContext.unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBroadcastAction.onAction(intent.getAction(), intent);
        }
    };
}
