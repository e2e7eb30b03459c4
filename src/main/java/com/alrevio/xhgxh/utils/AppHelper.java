/*
 * Keeps the application once and registers lifecycle callbacks on it, so each destroyed activity
 * is removed from ActivityCollector. init must run before screens are destroyed for their removal
 * to happen, and calling it again with the same application does nothing.
 */
package com.alrevio.xhgxh.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Set up from MyApp: keeps the application and takes each destroyed screen out of
 * ActivityCollector, so the collector holds only live screens.
 */
public class AppHelper {
    private static AppHelper instance;
    private Application application;

    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        // This guard stops the callbacks from being registered twice, which would call
        // removeActivity twice per destroyed screen; a different application object is registered
        // anew.
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
