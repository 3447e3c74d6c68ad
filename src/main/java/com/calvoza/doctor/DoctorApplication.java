package com.calvoza.doctor;

import android.app.Application;

import com.lib.utils.ApplicationHolder;

/**
 * The app's Application (named in the manifest): makes the initialisations the code expects.
 */
public class DoctorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.setApplicationContext(this);
    }
}
