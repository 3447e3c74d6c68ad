// Stand-in for the push SDK's MobPush (com.mob.pushsdk): keeps the registered receivers. There is
// no push service here; a push arrives through the public deliver/open methods, which hand it to
// every receiver with the context given to MobSDK.init.
package com.mob.pushsdk;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> sReceivers = new ArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        sReceivers.add(receiver);
    }

    public static void deliverCustomMessage(MobPushCustomMessage message) {
        for (MobPushReceiver receiver : new ArrayList<>(sReceivers)) {
            receiver.onCustomMessageReceive(MobSDK.getContext(), message);
        }
    }

    public static void deliverNotifyMessage(MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : new ArrayList<>(sReceivers)) {
            receiver.onNotifyMessageReceive(MobSDK.getContext(), message);
        }
    }

    /**
     * What tapping the notification of {@code message} does.
     */
    public static void openNotifyMessage(MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : new ArrayList<>(sReceivers)) {
            receiver.onNotifyMessageOpenedReceive(MobSDK.getContext(), message);
        }
    }
}
