// Stand-in for the analytics/push vendor's JCollectionAuth (cn.jiguang.api.utils): the user's
// consent to data collection. There is no collection here; the choice is only logged.
package cn.jiguang.api.utils;

import android.content.Context;
import android.util.Log;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        Log.d("JCollectionAuth", "auth " + auth);
    }
}
