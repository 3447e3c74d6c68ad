/* Stand-in for QMUI arch's QMUISwipeBackActivityManager: the app calls init(Application) once; QMUIActivity and
 * QMUIFragment refuse to run before that. There is no swipe-back gesture here. */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static QMUISwipeBackActivityManager sInstance;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
        // Ignores application, on which the library registers activity lifecycle callbacks.
        sInstance = new QMUISwipeBackActivityManager();
    }

    static QMUISwipeBackActivityManager getInstance() {
        if (sInstance == null) {
            throw new IllegalAccessError("QMUISwipeBackActivityManager.init(application) must be called in the Application");
        }
        return sInstance;
    }
}
