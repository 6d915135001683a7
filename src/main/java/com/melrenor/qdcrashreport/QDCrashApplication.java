/*
 * Starts crash reporting once per process. On creation it reads the CrashServerUrl entry from the
 * manifest meta-data, passes a non-empty value to QDCrashReport as the server URL, then
 * initializes QDCrashReport.
 */
package com.melrenor.qdcrashreport;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class QDCrashApplication extends Application {
    private final String CrashServerUrl;
    /**
     * Static, so the guard holds across instances; onCreate sets it before any setup, so the setup
     * runs at most once.
     */
    private static Boolean isInit = false;
    public QDCrashApplication(){
        CrashServerUrl = "CrashServerUrl";
    }

    @Override

    public void onCreate() {

        super.onCreate();
        if(isInit == false) {
            isInit = true;
            String url = readMetaString(CrashServerUrl);

            if(url != null && !url.equals("")){
                QDCrashReport.setServerUrl(url);
            }

            QDCrashReport.init(getApplicationContext());
        }
    }

    private String readMetaString(String key)
    {
        String ret = "";
        try {
            // Gives "" if the lookup throws or there is no meta-data, and null if the key is
            // missing; onCreate treats both as unset.
            Bundle metaData = getPackageManager().getApplicationInfo(
                    getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData != null)
                ret = metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
