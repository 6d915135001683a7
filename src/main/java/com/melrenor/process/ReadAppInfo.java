package com.melrenor.process;

import android.content.Context;

import com.pritenix.crashreport.BuildParam;

import java.util.HashMap;

/**
 * The app and device fields of an upload, as BuildParam collects them.
 */
public class ReadAppInfo {
	Context mContext;

	public ReadAppInfo(Context context){
		mContext = context;
	}

	public HashMap<String, String> getAppInfo(){
		return new BuildParam(mContext, "", "", "").getParamString();
	}
}
