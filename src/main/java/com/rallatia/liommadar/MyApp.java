package com.rallatia.liommadar;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import io.github.inflationx.viewpump.ViewPump;

/**
 * The application named in the manifest. It keeps the application context for code that runs
 * without an activity (nValue.getContext) and sets up ViewPump, through which MainActivity's
 * ViewPumpContextWrapper inflates every layout.
 */
public class MyApp extends Application {
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ViewPump.init(ViewPump.builder().build());
    }
}
