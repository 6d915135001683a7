/*
 * Replaces the process-wide default uncaught exception handler with one shared instance. On the
 * first crash it shows a toast, hands the throwable to CrashReporter for recording and upload,
 * then waits and kills the process. The previous default handler is kept and used only when
 * handleException declines, which happens for a null throwable. init must run before any crash,
 * since it supplies the Context used for the toast.
 */
package com.pritenix.crashreport;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.fwind.util.Fwind;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	public static final String TAG = "fwindlog";
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();
    //程序的Context对象
    private Context mContext;
    private String toastMsg = "sorry,app crashed.";
    private static Boolean isRunCrash = false;
    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    	
    }
    
    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
    	return INSTANCE;
    }
    
    /**
     * 初始化
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    
    /** *//**
     * 当UncaughtException发生时会转入该函数来处理
     */
    public void uncaughtException(Thread thread, Throwable ex) {
    	
    	// Static guard: a second crash on any thread returns at once, so only the first one is
    	// reported.
    	if(isRunCrash) return;
    	isRunCrash =true;
        if (!handleException(ex) && mDefaultHandler != null) {
        	//如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
        	//Sleep一会后结束程序
        	try {
        		// The ten-second pause gives the toast thread and the upload started in
        		// handleException time to run before exitApp kills the process.
        		Thread.sleep(10000);
        	} catch (InterruptedException e) {
        		Log.e(TAG, "error : ", e);
        	}
        	exitApp();
        }
    }
    
    /** 结束程序 */
    private void exitApp() {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
    }
    
    /** *//**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成. 
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
    	if (ex == null) {
    		return false;
    	}
    	//使用Toast来显示提示信息
    	new Thread() {
    		@Override
    		public void run() {
    			//Toast 显示需要出现在一个线程的消息队列中
    			Looper.prepare();
    			Toast.makeText(mContext, toastMsg, Toast.LENGTH_LONG).show();
    			Looper.loop();
    		}
    	}.start();
    	Fwind.fwindlog("CrashHandler handleException");
    	CrashReporter.onCrash(ex);
    	CrashReporter.upload(CrashReporter.UPLOAD_TYPE_CRASH,
    			 "javaCrash");
    	return true;
    } 
    
}
