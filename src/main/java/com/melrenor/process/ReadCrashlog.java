package com.melrenor.process;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes a crash and its stack to crash.log in the app's files folder.
 */
public class ReadCrashlog {
	final String TAG = "fwindlog";
	File logFile;

	public ReadCrashlog(Context context){
		logFile = new File(context.getFilesDir(), "crash.log");
		write(null);
	}

	public void onCrash(Throwable e){
		write(e);
	}

	// A null crash leaves an empty file, so the path names a file from the start.
	private void write(Throwable e){
		try {
			PrintWriter pw = new PrintWriter(new FileWriter(logFile));
			if(e != null)
				e.printStackTrace(pw);
			pw.close();
		} catch (IOException ex) {
			Log.e(TAG, "can not write crash.log", ex);
		}
	}

	public String getPath(){
		return logFile.getAbsolutePath();
	}
}
