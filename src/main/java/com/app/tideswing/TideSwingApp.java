package com.app.tideswing;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest. BaseApp does the work: attachBaseContext and onCreate
 * hand on to it.
 */
public class TideSwingApp extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BaseApp.getInstance().attachBaseContext(base, this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApp.getInstance().onCreate(this);
    }
}
