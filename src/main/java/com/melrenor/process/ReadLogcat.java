package com.melrenor.process;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures logcat into logcat.log in the app's files folder, from construction until stop.
 */
public class ReadLogcat {
	final String TAG = "fwindlog";
	File logFile;
	Process logcat;

	public ReadLogcat(Context context){
		logFile = new File(context.getFilesDir(), "logcat.log");
		try {
			// The file is made first, so it exists even where logcat cannot run.
			new FileOutputStream(logFile).close();
			logcat = new ProcessBuilder("logcat").redirectErrorStream(true)
					.redirectOutput(logFile).start();
		} catch (IOException e) {
			Log.e(TAG, "can not read logcat", e);
		}
	}

	public void stop(){
		if(logcat != null)
			logcat.destroy();
	}

	public String getLogPath(){
		return logFile.getAbsolutePath();
	}
}
