/*
 * Stores one static Context for the whole app, and setApplicationContext must run before
 * getContext, which returns null until then.
 */
package com.lib.utils;

import android.app.Application;
import android.content.Context;

public class ApplicationHolder {

    private static Context applicationContext;

    public static Context getContext() {
        return applicationContext;
    }


    public static void setApplicationContext(Context context) {
        // A non-Application context is replaced by its application context, so no Activity is kept
        // alive.
        if(!(context instanceof Application)){
            applicationContext=context.getApplicationContext();
        }else{
            applicationContext=context;
        }


    }


}
