package com.jy.xx1game.lib;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's last known location, the distance between two points, and a pending-update flag
 * that the game sets and reads.
 */
public class LocationHelper {
    private static final String TAG = "LocationHelper";
    private static Context sContext = null;
    private static boolean sPendingUpdate = false;

    public static void init(Context context) {
        sContext = context;
    }

    /** 0 when no location is known. */
    public static double getLatitude() {
        Location location = getLastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongitude() {
        Location location = getLastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    /** In meters. */
    public static double calcGPSDistance(float lat1, float lon1, float lat2, float lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    public static void setPendingUpdate(boolean pending) {
        sPendingUpdate = pending;
    }

    public static boolean isPendingUpdate() {
        return sPendingUpdate;
    }

    // The newest of the enabled providers' last known locations. Without the location permission
    // there is none.
    private static Location getLastLocation() {
        LocationManager manager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission", e);
        }
        return newest;
    }
}
