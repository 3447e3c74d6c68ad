/*
 * Per-module lookup: maps a page id to a class, and a fragment class to its host Activity.
 */
package com.lib.router;

import android.app.Activity;

public interface IModule {
    Class<?> getPageById(int page);

    Class<? extends Activity> getFragmentContainer(Class clazz);
}
