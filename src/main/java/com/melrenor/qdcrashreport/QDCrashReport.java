/*
 * Static front over the CrashReporter library. Callers set the server URL first, then call init;
 * the one-argument init turns on crash, logcat and client logging.
 */
package com.melrenor.qdcrashreport;

import android.content.Context;

import com.pritenix.crashreport.CrashReporter;
import com.pritenix.reportlib.UploadLog;

public class QDCrashReport {
    public static String getServerUrl(String url){
        return UploadLog.getServerUrl();
    }
    public static void init(Context context, Boolean isCrashlog, Boolean isLogcat, Boolean isClientlog){
        CrashReporter.init(context, isCrashlog, isLogcat, isClientlog);
    }
    public static void setServerUrl(String url){
        // QDCrashApplication calls this before init.
        CrashReporter.setServerUrl(url);
    }
    /**
     * Enables the crash log, logcat and the client log.
     */
    public static void init(Context context){
        QDCrashReport.init(context, true, true, true);
    }
}
