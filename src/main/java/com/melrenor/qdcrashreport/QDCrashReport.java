package com.melrenor.qdcrashreport;

import android.content.Context;

import com.pritenix.crashreport.CrashReporter;
import com.pritenix.reportlib.UploadLog;

public class QDCrashReport {
    public static String getServerUrl(String url){
        return UploadLog.getServerUrl();
    }
    public static void init(Context context, Boolean zipLog, Boolean localLog, Boolean debug){
        CrashReporter.init(context, zipLog, localLog, debug);
    }
    /**
     * Must run before init to affect it.
     */
    public static void setServerUrl(String url){
        CrashReporter.setServerUrl(url);
    }
    /**
     * Enables zipped logs, local logs and debug output.
     */
    public static void init(Context context){
        QDCrashReport.init(context, true, true, true);
    }
}
