/*
 * Picks the most recent cached fix among the enabled location providers without requesting a new
 * one, so the result may be old or null. Each getInstance call replaces the stored context with
 * the caller's application context.
 */
package com.alrevio.xhgxh.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * The device's last known location, from whichever enabled provider has the newest fix.
 */
public class LocatlUtils {
    private static LocatlUtils instance;
    private Context context;

    public static synchronized LocatlUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocatlUtils();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The newest last-known location, or null where there is none or no location permission.
     */
    public Location showLocation() {
        // Either fine or coarse permission is enough to continue; with neither, null is returned
        // before the location service is touched.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers; the fix with the larger getTime wins
        // whichever provider gave it, so 5000 beats 3000.
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                LogUtil.e(e);
            }
        }
        return best;
    }
}
