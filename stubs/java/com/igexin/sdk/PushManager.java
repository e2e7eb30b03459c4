package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK's PushManager: starts the app's push service and gives the
 * device a client id, made here once and kept in the stand-in's own preferences across starts,
 * which it hands to the registered GTIntentService. The app calls both methods from a worker
 * thread; like an SDK, the stand-in logs its own failures and never throws into the app.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    static final String PREFS = "igexin_push";
    static final String KEY_CLIENT_ID = "clientid";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service the app names (its PushService subclass). */
    public void initialize(Context context, Class<?> pushService) {
        try {
            context.startService(new Intent(context, pushService));
        } catch (RuntimeException e) {
            Log.e(TAG, "initialize failed", e);
        }
    }

    /** Sends the device's client id to the app's GTIntentService subclass. */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        try {
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String clientId = sp.getString(KEY_CLIENT_ID, "");
            if (clientId.isEmpty()) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_CLIENT_ID, clientId).commit();
            }
            context.startService(new Intent(context, intentService)
                    .setAction(GTIntentService.ACTION_CLIENT_ID)
                    .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        } catch (RuntimeException e) {
            Log.e(TAG, "registerPushIntentService failed", e);
        }
    }
}
