// Stand-in for the RongCloud SDK (CallKit), which is not served: one-to-one audio/video calls.
package io.rong.callkit;

import android.content.Context;

import io.rong.common.RLog;

public class RongCallKit {

    /** A call needs the cloud service, camera and microphone, none of which is available: no call is placed. */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        RLog.i("RongCallKit", "call not available: " + mediaType + " " + targetId);
    }

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }
}
