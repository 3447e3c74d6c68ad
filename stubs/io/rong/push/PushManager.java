// Stand-in for the RongCloud SDK (push), which is not served: receives vendor push data and tokens.
package io.rong.push;

import android.content.Context;

import io.rong.push.common.RLog;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Push needs the cloud service, which is not available: the data is only logged. */
    public void onPushRawData(Context context, PushType pushType, String data) {
        RLog.d("PushManager", pushType + " push data: " + data);
    }

    /**
     * Only logs the token here; the SDK passes it on to its server.
     */
    public void onReceiveToken(Context context, PushType pushType, String token) {
        RLog.d("PushManager", pushType + " token: " + token);
    }
}
