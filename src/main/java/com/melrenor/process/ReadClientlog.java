package com.melrenor.process;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * The game's client.log in the app's external files folder.
 */
public class ReadClientlog {
	Context mContext;

	public ReadClientlog(Context context){
		mContext = context;
	}

	/** client.log and its path, when the game has written one. */
	public HashMap<String, String> getFilePaths(){
		HashMap<String, String> files = new HashMap<String, String>();
		File dir = mContext.getExternalFilesDir(null);
		if(dir != null){
			File clientLog = new File(dir, "client.log");
			if(clientLog.exists())
				files.put("client.log", clientLog.getAbsolutePath());
		}
		return files;
	}
}
