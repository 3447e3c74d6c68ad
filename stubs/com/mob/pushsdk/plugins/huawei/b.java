// Stand-in for the push SDK's Huawei-channel plugin com.mob.pushsdk.plugins.huawei.b, which hands
// the vendor channel's messages (type 7) and tokens (type 2) to the push service. A pass-through
// message whose data is a JSON object goes on to the MobPush stand-in as that channel's custom
// message (its fields as the extras); tokens and other messages are only logged.
package com.mob.pushsdk.plugins.huawei;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.push.RemoteMessage;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class b {
    private static final b sInstance = new b();

    public static b a() {
        return sInstance;
    }

    public void doPluginRecevier(Context context, int type, Object data) {
        Log.d("MobPush", "HUAWEI plugin " + type + ": " + data);
        if (type != 7) {
            return;
        }
        HashMap<String, String> extras = new HashMap<>();
        try {
            JSONObject json = new JSONObject(String.valueOf(((RemoteMessage) data).getData()));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            return;
        }
        MobPush.deliverCustomMessage(new MobPushCustomMessage(extras));
    }
}
