/*
 * Holds the running Application and an ACache made from it in static fields, both set in onCreate
 * when the process starts.
 */
package com.lanlevan.tunerradioplus.base;

import android.app.Application;

import com.lanlevan.tunerradioplus.util.ACache;

public class App extends Application {
    private static App instance;
    public static ACache mACache;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mACache = ACache.get(this);
    }
}
