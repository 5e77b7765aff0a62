/*
 * Application entry point that installs MultiDex as soon as the base context is attached, which is
 * before onCreate. Then, on creation, it keeps the application context statically and creates an
 * AppOpen bound to this application.
 */
package com.rsa.video.wallpapers.maker;

import android.app.Application;
import android.content.Context;

import com.rsa.video.wallpapers.maker.admobAds.AppOpen;

import androidx.multidex.MultiDex;

public final class MyApplication extends Application {
    private static Context context;

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        new AppOpen(this);
    }
}
