/*
 * Application object that stores itself in static fields at startup and initializes the helper and
 * Octopus SDKs on the main thread. It then starts a thread that sets up the push SDK and the crash
 * handler and logs the current process name. Its public static fields carry app-wide values, such
 * as the device id and client id, that other classes read and write. isAppOnForeground reads the
 * stored context, so it works only after onCreate has run.
 */
package com.alrevio.xhgxh;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;

import com.igexin.sdk.PushManager;
import com.alrevio.xhgxh.sevice.DemoIntentService;
import com.alrevio.xhgxh.sevice.MyPushService;
import com.alrevio.xhgxh.utils.AppHelper;
import com.alrevio.xhgxh.utils.CrashHandler;

import java.util.Iterator;
import java.util.List;

/**
 * 应用
 */

public class MyApp extends MultiDexApplication {

    private static final String TAG = "MyApp";
    /**
     * Empty by default; MainActivity.getIMEI uses it when the device id is null or empty.
     */
    public static String clientId = "";
    public static Context applicationContext;
    public static boolean isLogin = false;
    public static String userId = "";
    public static String passwd = "";
    public static String mobile = "";
    public static String cityName = "定位失败";
    /**
     * Set by MainActivity.getIMEI.
     */
    public static String imei = "";
    public static String rent_price = "10000";
    public static String showCondition = "0";
    public static String refferor = "1";

    private static MyApp instance;


    @Override
    public void onCreate() {
        super.onCreate();
        // The static references are set first, because the background thread and isAppOnForeground
        // read them.
        applicationContext = this;
        instance = this;
        AppHelper.getInstance().init(applicationContext);

        OctopusManager.getInstance().init(getApplicationContext(), "YOUR_PARTNER_CODE", "YOUR_PARTNER_KEY");

        // This work runs off the main thread, so onCreate returns before push registration and the
        // crash handler are in place.
        new Thread() {
            @Override
            public void run() {

                PushManager.getInstance().initialize(MyApp.instance, MyPushService.class);
                PushManager.getInstance().registerPushIntentService(MyApp.instance, DemoIntentService.class);

                CrashHandler crashHandler = CrashHandler.getInstance();
                crashHandler.init(MyApp.applicationContext);

                // Looks up this process's name by its pid and logs it.
                int pid = android.os.Process.myPid();
                String processName = getAppName(pid);
                Log.i(TAG, "run: " + processName);
                if (processName != null) {
                    if (processName.equalsIgnoreCase(MyApp.applicationContext.getPackageName())) {
                    }
                }
            }
        }.start();

    }


    /**
     * Scans the running processes and returns the name of the one whose pid matches, or null when
     * none does.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = ((ActivityManager.RunningAppProcessInfo) (i.next()));
            try {
                if (info.pid == pID) {
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    /**
     * The super call must stay, because MultiDexApplication installs the secondary dex files in
     * attachBaseContext.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Returns true only when a running process named like the package has foreground importance,
     * and a null process list gives false.
     */
    public static boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        String packagename = applicationContext.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.

            if (appProcess.processName.equals(packagename)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo
                    .IMPORTANCE_FOREGROUND) {
                return true;
            }

        }

        return false;
    }


}
