/*
 * Sets up crash reporting and sends reports. init builds the shared instance, installs
 * CrashHandler, tries to register a native crash hook, stores which log sources are enabled and
 * sends an initial report. upload gathers app info plus, for non-init types, the enabled log
 * files, and hands them to UploadLog, whose callbacks end the process for crash reports.
 * uploadNativeCrash does the same for an Activity with only the client log. State is static, so
 * init or uploadNativeCrash must run before onCrash or upload dereference self.
 */
package com.pritenix.crashreport;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.pritenix.reportlib.ParamBuilder;
import com.pritenix.reportlib.UploadLog;
import com.melrenor.nativecrash.NativeCrash;
import com.melrenor.process.ReadAppInfo;
import com.melrenor.process.ReadClientlog;
import com.melrenor.process.ReadCrashlog;
import com.melrenor.process.ReadLogcat;

import java.util.HashMap;

public class CrashReporter {

	public static final int UPLOAD_TYPE_INIT = 0;
	public static final int UPLOAD_TYPE_CRASH = 1;
	public static final int UPLOAD_TYPE_OTHER = 2;
	static CrashReporter self = null;
	static Context mContext = null;
	private static Activity nContext = null;
	private Boolean isReadLogcat = false;
	private Boolean isReadCrashlog = false;
	private Boolean isReadClientlog = false;


	ReadLogcat readLogcat;
	ReadCrashlog readCrashlog;
	ReadClientlog readClientlog;
	
	CrashHandler crashHandler;
	
	public CrashReporter(Context context){
		self = this;
		mContext = context;
		crashHandler = CrashHandler.getInstance();
		crashHandler.init(context.getApplicationContext());
	}
	
	public static CrashReporter getInstance(){
		return self;
	}
	
	
	
	/** 初始化 ，默认设置 */
	public static void init(Context context, Boolean isCrashlog,Boolean isLogcat, Boolean isClientlog){
		self = new CrashReporter(context);
		// Loading the native library can fail with UnsatisfiedLinkError, an Error rather than an
		// Exception, hence the multi-catch; Java crash reporting still proceeds.
		try {
			System.loadLibrary("qdcrash");
			new NativeCrash().registerForNativeCrash(context);
		} catch (Exception | UnsatisfiedLinkError e) {
			e.printStackTrace();
			fwindlog("can not load libqdcrash.so");
		}
		
		self.isReadLogcat = isLogcat;
		self.isReadClientlog = isClientlog;
		self.isReadCrashlog = isCrashlog;
		// The init report is sent before the readers exist, which works because upload touches the
		// readers only for non-init types.
		upload(UPLOAD_TYPE_INIT);
		if(isCrashlog)
			self.readCrashlog = new ReadCrashlog(context);
		if(isClientlog)
			self.readClientlog = new ReadClientlog(context);
		if(isLogcat)
			self.readLogcat = new ReadLogcat(context);
	}
	
	public static void fwindlog(String msg){
		Log.e(CrashHandler.TAG, msg);
	}
	private void fwindtoast(String msg){
		Looper.prepare();
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
	
	public static void onCrash(Throwable e){
		fwindlog("QDCrashReport onCrash");
		// 未开启crash日志时没有readCrashlog
		if(self.readCrashlog != null)
			self.readCrashlog.onCrash(e);
	}
	
	public static void upload(int type, String msg){
		upload(type, msg, mContext);
	}
	
	/**
	 * Passes an empty message, which upload treats as adding no problemMsg; a null msg would throw
	 * at equals.
	 */
	public static void upload(int type){
		upload(type, "", mContext);
	}
	
	public static void upload(final int upload_type, String msg , final Context context){
		
		fwindlog("QDCrashReport upload");
		HashMap<String, String> param = new HashMap<String, String>();
		HashMap<String, String> file = new HashMap<String, String>();
		HashMap<String, String> appinfo = new ReadAppInfo(context).getAppInfo();
		appinfo.put("type", upload_type+"");
		if( !msg.equals("") )
			appinfo.put("problemMsg", msg);
		param.putAll(appinfo);
		if(upload_type != UPLOAD_TYPE_INIT){
			
			if(self.isReadCrashlog){
				file.put("crash.log", self.readCrashlog.getPath());	
			}
			fwindlog("QDCrashReport ReadClientlog");
			if (self.isReadClientlog)
			{
				file.putAll(self.readClientlog.getFilePaths());
			}
			
			if(self.isReadLogcat){
				// stop is called before the path is taken, so every non-init upload with logcat
				// enabled ends logcat reading.
				self.readLogcat.stop();
				file.put("logcat.log",self.readLogcat.getLogPath());
			
			}
			// Keys are upload field names such as "crash.log" and "logcat.log"; a client log entry
			// with either key is overwritten by the later put.
			for (String file_ : file.values()) {
				fwindlog("file:"+file_);
			}
		}
		
		
		
		ParamBuilder paramBuilder = new ParamBuilder(param, file);
		UploadLog up = new UploadLog(paramBuilder,
				new UploadLog.UploadResult() {
			
			@Override
			public void onError(String hint) {
				fwindlog("上报失败 " + hint);
				// For crash reports both failure and success end the process, so the app exits
				// whether or not the upload worked; other types leave it running.
				if(upload_type == CrashReporter.UPLOAD_TYPE_CRASH)
					self.exitApp();
			}
			
			@Override
			public void onFinish(String hint) {
				fwindlog("上报成功");
				if(upload_type == CrashReporter.UPLOAD_TYPE_CRASH)
					self.exitApp();
			}
		});
		fwindlog("开始上传");
		up.start();
	}
	
	public static void uploadNativeCrash(final int upload_type, String msg , Activity objContext){
		
		fwindlog("uploadNativeCrash upload");
		nContext = objContext;
		HashMap<String, String> param = new HashMap<String, String>();
		HashMap<String, String> file = new HashMap<String, String>();
		HashMap<String, String> appinfo = new ReadAppInfo(objContext).getAppInfo();
		fwindlog("pkgName:" + appinfo.get("pkgName"));
		appinfo.put("type", upload_type+"");
		if( !msg.equals("") )
			appinfo.put("problemMsg", msg);
		param.putAll(appinfo);
		
		//直接上报client.log
		self = new CrashReporter(objContext);
		self.readClientlog = new ReadClientlog(objContext);
		fwindlog("QDCrashReport ReadClientlog");
		Log.d("fwindlog", "native crash upload");
		file.putAll(self.readClientlog.getFilePaths());	
		for (String file_ : file.values()) {
			fwindlog("file:"+file_);
		}
		
		ParamBuilder paramBuilder = new ParamBuilder(param, file);
		UploadLog up = new UploadLog(paramBuilder,
				new UploadLog.UploadResult() {
			
			@Override
			public void onError(String hint) {
				fwindlog("上报失败 " + hint);

				self.exitApp();

			}
			
			@Override
			public void onFinish(String hint) {
				fwindlog("上报成功");
				// Only on success is the Activity finished before the process is killed.
				nContext.finish();
				self.exitApp();
			}
		});
		fwindlog("开始上传");
		fwindlog(UploadLog.getServerUrl());
		up.start();
	}
	
	public static void setServerUrl(String url){
		UploadLog.setServerUrl(url);
	}
	
	private void exitApp() {
		// Stopping logcat reading first is what this adds over CrashHandler.exitApp.
		destory();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(1);
}
	
	public void destory(){
		if(readLogcat!=null)
			readLogcat.stop();
	}

}
