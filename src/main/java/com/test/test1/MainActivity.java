/*
 * Hosts a UnityPlayer as the whole window and forwards lifecycle, focus, configuration and input
 * events to it. The other public methods form a bridge for device queries, file and asset export,
 * network state and UI actions, and most of them delegate to Unity3DHelper, which onCreate
 * initializes with this activity. onCreate also records the main thread in m_uiThread, and
 * isInUIThread compares against it. Methods that touch the UI post their work through
 * runOnUiThread, so they can be called from other threads.
 */
package com.test.test1;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.jy.xx1game.lib.Unity3DHelper;
import com.jy.xx1game.lib.WebViewHelper;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;

public class MainActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;
	protected AssetManager assetManager; 
	/**
	 * Set in onCreate and null before that, so isInUIThread returns false until then.
	 */
	private Thread m_uiThread;

	/**
	 * Decodes the image and then deletes the file, so each path yields a bitmap at most once. A
	 * missing file, a failed decode or any exception gives null, and the file is deleted even when
	 * decoding returns null.
	 */
	private Bitmap getDiskBitmap(String pathString)
	{
		Bitmap bitmap = null;
		try 
		{
			File file = new File(pathString);
			if(file.exists())
			{
				bitmap = BitmapFactory.decodeFile(pathString);
				file.delete();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return bitmap;
	}


	public String CallPlatformFunc(String funcName, String param1, String param2)
	{
		return "";
	}
	
	public void DoGetRequest(String url){
	    Log.e("Unity","DoGetRequest url = "+url);
	}
	
	public int GetBatteryLevel()
	{
		return Unity3DHelper.getLevel();
	}

	/**
	 * Any exception while checking, such as one from a null path, is swallowed and reported as
	 * false.
	 */
	public boolean IsFileExist(String path)
	{
		boolean bExist = false;
		try
		{
			File f = new File(path);
			bExist = f.exists();			
		}
		catch(Exception e)
		{
			
		}
		
		return bExist;
	}

	public void OpenBowser(String url)
	{
		Log.e("openBrowser","url = "+url);
		// WebViewHelper receives the address in the "url" extra. The start is posted to the UI
		// thread so that callers on other threads can use this method.
		final Intent intent = new Intent(this,WebViewHelper.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				startActivity(intent);	
			}
		});
	}
	
	
	public boolean checkSDCardUsable()
	{
		return Unity3DHelper.checkSDCardUsable();
	}
	
	public void closeProgress()
	{
		
	}
	
	public void copyToClipBoard(final String text)
	{
		Log.d("x3dgame", "copyToClipBoard text = " + text);
		runOnUiThread(new Runnable() 
		{
			@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
			@Override
			public void run() {
				// Uses the clipboard service from the application context; setText replaces the
				// current clip with plain text.
				ClipboardManager clip = (ClipboardManager)getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(text);
			}
		});
	}
	
	// Multiple-key events are forwarded straight to Unity
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}
	
	public void exitDialog()
	{
		Log.d("Jave diaoyong","exitdialog");
	}

	public boolean exportResourceDirectory(String dirName , boolean deleteIfExist)
	{
		return Unity3DHelper.exportResourceDirectory(dirName, deleteIfExist);
	}

	public boolean exportResourceFile (String fileName ,boolean deleteIfExist) throws IOException
	{
		return Unity3DHelper.exportResourceFile(fileName, deleteIfExist);
	}
    
	public boolean exportResourceFile2OtherPath(String fileName , String outPutFile , boolean deleteIfExist)
	{
		return Unity3DHelper.exportResourceFile2OtherPath(fileName, outPutFile, deleteIfExist);
	}

	public String getAndroidVersion()
	{
		return Unity3DHelper.getAndroidVersion();
	}

	public int getCPUMaxFreqKHz() {
		return Unity3DHelper.getCPUMaxFreqKHz();
	}
	
	public int getDPI()
	{
		return Unity3DHelper.getDPI(this);
	}

	public String getDeviceModel()
	{
		return Unity3DHelper.getDeviceModelWithManu();
	}
	
	public String getMacAddress()
	{
		return Unity3DHelper.getMacAddress(getApplication());
	}

	public String getManufacturer()
	{
		return Build.MANUFACTURER;
	}

	public long getNativeHeapAllocateSize()
	{
		return Unity3DHelper.getNativeHeapAllocateSize();
	}
	
	
	public long getNativeHeapFreeSize()
	{
		return Unity3DHelper.getNativeHeapFreeSize();
	}

	public long getNativeHeapSize()
	{
		return Unity3DHelper.getNativeHeapSize();
	}

	public int getNumberOfCPUCores()
	{
		return Unity3DHelper.getNumberOfCPUCores();
	}

	public String getOsType() 
	{
		return Unity3DHelper.getDeviceId(getApplication());
	}

	public String getPkgName() 
	{
		String packageName = null;
		try 
		{
			// Asks the package manager for this app's own package info, and returns null if the
			// lookup throws.
			packageName = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).packageName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		return packageName;
	}

	public long getSDCardAvailaleSize()
	{
		return Unity3DHelper.getSDCardAvailaleSize();
	}

	public float getScreenHeight()
	{
		return Unity3DHelper.getScreenHeight(this);
	}

	public float getScreenInches()
	{
		return Unity3DHelper.getScreenInches(this);
	}

	public float getScreenMetricsHeight()
	{
		return Unity3DHelper.getScreenMetricsHeight(this);
	}
	
	public float getScreenMetricsWidth()
	{
		return Unity3DHelper.getScreenMetricsWidth(this);
	}


	public float getScreenWidth()
	{
		return Unity3DHelper.getScreenWidth(this);
	}

	public String getSdcardRootPath()
	{
		return Unity3DHelper.getSdcardRootPath();
	}
	
	public String getSdkVersion()
	{
		return Unity3DHelper.getSdkVersion();
	}

	public long getVailMemory()
	{
		return Unity3DHelper.getVailMemory(getApplication());
	}
	
	public boolean is2GConnected()
	{
		return Unity3DHelper.is2GConnected(getApplication());
	}
	
	public boolean is3GConnected()
	{
		return Unity3DHelper.is3GConnected(getApplication());
	}

	public boolean is4GConnected()
	{
		return Unity3DHelper.is4GConnected(getApplication());
	}

	public boolean isInUIThread()
	{
		return (m_uiThread == Thread.currentThread());
	}
	
	public boolean isWifiConnected()
	{
		return Unity3DHelper.isWifiConnected(getApplication());
	}

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Must run before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Opaque 32-bit pixel format for the window surface that the Unity view draws into.
		getWindow().setFormat(PixelFormat.RGBX_8888);
		
		// The player becomes the only content view and takes focus so that key events reach it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		assetManager = getAssets();
		
		// onCreate runs on the main thread, so this captures the UI thread for isInUIThread.
		m_uiThread = Thread.currentThread();
		
		// Hands this activity to the helper; this runs after the Unity view is set up.
		Unity3DHelper.init(this);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player is shut down before the activity's own teardown.
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		// Pausing follows the framework's onPause, mirroring onResume, which resumes Unity after
		// super.
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}
	
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	
	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)            { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent(event); }
	
	public void openLink(String url)
	{
		Unity3DHelper.openLink(url, this);
	}
	

	public void openCrashReport()
	{
	}
    
	public void popUpdateAlertView(final String title, final String message, final String ok, final String cancel, final String url) {
		// Shows the dialog directly when already on the UI thread and otherwise posts the same
		// call to it. Before onCreate the check is false, so the call is posted.
		if(isInUIThread())
		{
			Unity3DHelper.popUpdateAlertView(title, message, ok, cancel, url);
		}
		else
		{
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					Unity3DHelper.popUpdateAlertView(title, message, ok, cancel, url);
				}
			});
		}
		
	  }
     
	public byte[] readBytesFromAssets(String name)
	{
		return Unity3DHelper.readBytesFromAssets(name);
	}

	public void showProgress(String msg)
	{
		Unity3DHelper.showProgress(msg);
	}

	public void updatePhoto(final String path)
	{
		Log.e("x3dgame", "updatephoto : "+ path);
		// Decoding, the gallery insert, the broadcast and the toast all run on the UI thread.
		runOnUiThread(new Runnable(){
			@Override
		      public void run() 
		      {  
		          // Consumes the file: getDiskBitmap deletes it, so repeating the call with the
		          // same path does nothing.
		          Bitmap bitmap = getDiskBitmap(path);  
		          if(bitmap != null)
		          {
			          // Adds the bitmap to the media store with the title "myPhoto". A null result
			          // means the insert failed, and the method stops without the broadcast or the
			          // toast.
			          String url = MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), bitmap, "myPhoto", "");
			          Log.e("x3dgame", "save to library url : "+ url);
			          if (url == null) return;
			          // Broadcasts a media-scanner request for the returned content URI.
			          Intent intent = new   Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);   
			          intent.setData(Uri.parse(url));   
			          getApplication().sendBroadcast(intent);   

				      // Confirms the save with a short toast.
				      Toast.makeText(getApplication(), "不知道什么鬼玩意",Toast.LENGTH_SHORT).show(); 
		          }
		      }
		});
       }
}
