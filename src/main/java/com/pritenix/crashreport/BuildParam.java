/*
 * Gathers app and device details, a problem message and two log file paths into two string maps,
 * one for text fields and one for file paths. The constructor fills both maps once, so the getters
 * return them ready.
 */
package com.pritenix.crashreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;

public class BuildParam {

	final String TAG = "ParamReport";
	HashMap<String, String> paramString;
	HashMap<String, String> paramFile;
	Context mContext;
	String pkgName = "";
	String appName = "";
	String appVersion = "";
	String deviceInfo = "";
	String problemMsg = "";
	String clientLogPath = "";
	String crashFilePath = "";
	String logcatFilePath = "";

	public BuildParam(Context context , String msg, String crashLog, String logcat){
		mContext = context;
		problemMsg = msg;
		crashFilePath = crashLog;
		logcatFilePath = logcat;
		paramString = new HashMap<String, String>();
		paramFile = new HashMap<String, String>();
		buildParam();
		
	}
	
	/**
	 * A failed package lookup is only logged. The fields then keep their empty-string defaults, so
	 * every key is still put into paramString.
	 */
	private void buildParam()
	{
	    try {
	        PackageManager pm = mContext.getPackageManager();
	        pkgName = mContext.getPackageName();
	        PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
	        if (pi != null) {
	            String versionName = pi.versionName == null ? "null" : pi.versionName;
	            // Version is the name followed by the code in parentheses, e.g. name "1.2" and
	            // code 5 give "1.2(5)"; a missing name becomes the literal text "null".
	            appVersion = versionName + "(" + pi.versionCode + ")";
	        }
	        appName = pi.applicationInfo.loadLabel(pm).toString();
	        deviceInfo = Build.MODEL + " " + Build.VERSION.RELEASE;
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e(TAG, "an error occured when collect package info", e);
	    }
		paramString.put("pkgName", pkgName);
		paramString.put("appName", appName);
		paramString.put("appVersion", appVersion);
		paramString.put("deviceInfo", deviceInfo);
		paramString.put("problemMsg", problemMsg);
		mContext.getExternalFilesDir("").getAbsolutePath();
		// Paths are stored as given under "crashLog" and "logcat"; a null path becomes a null
		// value, which HashMap accepts.
		paramFile.put("crashLog", crashFilePath);
		paramFile.put("logcat", logcatFilePath);
		
	}
	
	public HashMap<String, String> getParamFile(){
		return paramFile;
	}
	
	public HashMap<String, String> getParamString(){
		return paramString;
	}
}
