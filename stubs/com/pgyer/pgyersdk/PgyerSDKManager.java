// Stand-in for the crash-report/update service SDK's PgyerSDKManager (com.pgyer.pgyersdk). There
// is no such service here; starting it only logs it.
package com.pgyer.pgyersdk;

import android.content.Context;
import android.util.Log;

public class PgyerSDKManager {

    public static class Init {
        private Context context;

        public Init setContext(Context context) {
            this.context = context;
            return this;
        }

        public void start() {
            Log.d("PgyerSDKManager", "started for " + context.getPackageName());
        }
    }
}
