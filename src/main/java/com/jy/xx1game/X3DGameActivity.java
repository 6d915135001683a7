/*
 * Bridges the game's Unity scripts to native Android services. onCreate sets up the helper
 * classes, starts and binds a push service, and registers a battery receiver and a brightness
 * observer. It also registers named platform functions with PlatformInterfaceManager. Most public
 * methods are thin forwards that scripts call by name. Lifecycle callbacks tell the "GameMain"
 * object first and then forward to PlatformHelper on the UI thread. The brightness fields are
 * shared by onCreate, the observer, SetLight and ResetLight, which change only this window's
 * brightness. Both exit paths show a confirmation dialog and leave the actual quit to the script's
 * "QuitGame" handler.
 */
package com.jy.xx1game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.jy.platform.yinhusdk;
import com.jy.xx1game.lib.BatteryReceiver;
import com.jy.xx1game.lib.DoNetRequest;
import com.jy.xx1game.lib.IflytekSoundRecorderHelper;
import com.jy.xx1game.lib.ImagePicker;
import com.jy.xx1game.lib.ImagePickerHelper;
import com.jy.xx1game.lib.LocationHelper;
import com.jy.xx1game.lib.NotificationHelper;
import com.jy.xx1game.lib.PlatformHelper;
import com.jy.xx1game.lib.PlatformInterface;
import com.jy.xx1game.lib.PlatformInterfaceDelegation;
import com.jy.xx1game.lib.PlatformInterfaceManager;
import com.jy.xx1game.lib.ShareHelper;
import com.jy.xx1game.lib.SoundRecorderHelper;
import com.jy.xx1game.lib.Unity3DHelper;
import com.jy.xx1game.lib.WXVoiceHelper;
import com.jy.xx1game.lib.WebViewHelper;
import com.jy.xx1game.lib.qdKeyBoardHelper;
import com.tencent.bugly.Bugly;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个是调用Unity3DHelper和PlatformHelper的地方
 * 1.在这里添加要和脚本交互的逻辑
 * 2.由unity调用
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class X3DGameActivity extends com.unity3d.player.UnityPlayerActivity {
    /**
     * Set to this activity in onCreate and null before it. Every dialog, toast, clipboard and
     * package lookup below goes through it.
     */
    private Context mContext = null;
    /**
     * Static, so it is shared by every instance of the activity. It is created in onCreate and
     * unbound and cleared in onDestroy; the null check there keeps a second destroy from unbinding
     * twice.
     */
    private static ServiceConnection  mPushServiceConnection = null;
    /**
     * Captured in onCreate, which runs on the main thread. isInUIThread compares against it, so
     * before onCreate every thread counts as non-UI.
     */
    private Thread m_uiThread;
    /**
     * Static and registered in onCreate. onDestroy unregisters it and sets it to null so a
     * repeated onDestroy skips the unregister.
     */
    private static BatteryReceiver batteryReceiver = null;
    private static String TAG = "x3dgame";
    /**
     * Grows with each failed check in isPushParamValid and is never reset, so calling it twice
     * repeats the messages. checkPushParamHandler shows its contents.
     */
    private String checkPushParamLog = "";

    /**
     * sysLigt holds the last system brightness read (the Settings scale, normally 0-255). lowlight
     * is the threshold and defaultLight the fallback that ResetLight uses when sysLigt is below
     * that threshold.
     */
    private int sysLigt=0,lowlight=0,defaultLight=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mContext and m_uiThread must be set before the helpers and the registered functions,
        // which use them.
        mContext = this;
        m_uiThread = Thread.currentThread();

        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", false);

        PlatformHelper.init(new yinhusdk(this), this);
        ImagePickerHelper.init(this);
        Unity3DHelper.init(this);
        WXVoiceHelper.init(this);
        SoundRecorderHelper.init(this);
        LocationHelper.init(this);
        DoNetRequest.init(this);
        IflytekSoundRecorderHelper.init(this);
        ShareHelper.Init(this);


        // Reads the brightness before the mode switch below so the user's current level is kept.
        // SetDefaultLigt(30,200) sets defaults that the script function "SetDefaultLigt" can
        // replace later.
        sysLigt = getSystemBrightness();
        SetDefaultLigt(30,200);
        // Writes a Settings.System value, which needs the app to hold the write-settings
        // permission.
        setScrennManualMode();
        qdKeyBoardHelper.getInstance().init(mContext);

       // With notifyForDescendants true, any change to the brightness URI triggers
       // brightnessObserver, including the notifyChange in saveBrightness.
       getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),true,brightnessObserver);



        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appInfo.metaData.getBoolean("openBugly");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The service is both started and bound. A started service keeps running after the unbind
        // in onDestroy until it is stopped. The "Name" extra carries this class's package name.
        Intent pushService = new Intent(this, PushService.class);
        pushService.putExtra("Name", X3DGameActivity.class.getPackage().getName());
        startService(pushService);

        // Hands the service binder to NotificationHelper on connect and clears it with null on
        // disconnect, so the scheduling methods below reach the service through
        // NotificationHelper.
        mPushServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                NotificationHelper.setNotificationService(name, service);
                NotificationHelper.setForgroundProcName("com.qdazzle.x3dgame");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                NotificationHelper.setNotificationService(name, null);
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running, so the bind does not
        // depend on the startService call finishing first.
        bindService(pushService, mPushServiceConnection, Context.BIND_AUTO_CREATE);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, batteryFilter);

        PlatformInterfaceDelegation.Init(this);
        // Each registration binds a name to a PlatformInterface whose PlatformFunc takes two
        // strings and returns a string. The lambdas read shared activity fields, so they see later
        // changes to them.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("GetNetWorkType", new PlatformInterface() {
            @Override
            public String PlatformFunc(String param1, String param2) {
                return Unity3DHelper.GetNetWorkType();
            }
        });//获取网络状况

        // Returns the manifest versionName. It returns null if versionName is absent or the
        // package lookup fails.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("GetVersion", new PlatformInterface(){
            @Override
            public String PlatformFunc(String param1, String param2) {
                String version = "";
                try {
                    PackageManager pm = mContext.getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                    version = pi.versionName;
                    if (version != null) {
                        return version;
                    }
                }catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }});
        PlatformInterfaceManager.Instance().RegistPlatformFunc("GetChanelId", new PlatformInterface(){
            @Override
            public String PlatformFunc(String param1, String param2) {
                return PlatformHelper.getChannelId();
            }});
        // param1 is a colon-separated list of process-name fragments. On a match, a non-cancelable
        // dialog is shown on the UI thread whose only button ends the process. The function
        // returns null whether or not something matched.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("CheckIllegalApp", new PlatformInterface(){
            @Override
            public String PlatformFunc(String param1, String param2) {
                if (isRunningIllegalApp(param1)){
                    if(isInUIThread())FindIllegalAppHandler.run();
                    else runOnUiThread(FindIllegalAppHandler);
                }
                return null;
            }});
        // Same lookup as the earlier "GetVersion" entry; which one is kept depends on how
        // RegistPlatformFunc treats a repeated name.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("GetVersion", new PlatformInterface(){
            @Override
            public String PlatformFunc(String param1, String param2) {
                String version = "";
                try {
                    PackageManager pm = mContext.getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                    version = pi.versionName;
                    if (version != null) {
                        return version;
                    }
                }catch (NameNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }});
        // Both parameters are ignored. SetLight(0) dims this window to 20% of the current system
        // brightness.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("SetLight", new PlatformInterface() {
            @Override
            public String PlatformFunc(String param1, String param2) {
                SetLight(0);
                return null;
            }
        });
        PlatformInterfaceManager.Instance().RegistPlatformFunc("ResetLight", new PlatformInterface() {
            @Override
            public String PlatformFunc(String param1, String param2) {
                ResetLight();
                return null;
            }
        });
        // param1 must be JSON with integer keys "lowl" and "defaultl", for example
        // {"lowl":30,"defaultl":200}. If parsing fails after "lowl" was read, only lowlight
        // changes. Either way the fields are passed back through SetDefaultLigt, and "yes" is
        // returned.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("SetDefaultLigt", new PlatformInterface() {
            @Override
            public String PlatformFunc(String param1, String param2) {
                try {
                    JSONObject jsonmessage = new JSONObject(param1);
                    lowlight = jsonmessage.getInt("lowl");
                    defaultLight = jsonmessage.getInt("defaultl");
                }catch (JSONException e) {

                }
               SetDefaultLigt(lowlight,defaultLight);
               return "yes";
            }
        });
        // The default input method id has the form "package/class", so the text before the first
        // "/" is the package. If there is no "/", indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException. A null setting throws NullPointerException.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("GetInputMethod", new PlatformInterface() {
            @Override
            public String PlatformFunc(String param1, String param2) {
                String inputMethodName = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
                return inputMethodName.substring(0,inputMethodName.indexOf("/"));
            }
        });
        // Stores param1 unparsed on the keyboard helper singleton, which decides how to read it.
        // The function always returns "yes".
        PlatformInterfaceManager.Instance().RegistPlatformFunc("SetInputMethod", new PlatformInterface() {
            @Override
            public String PlatformFunc(String param1, String param2) {
                qdKeyBoardHelper.getInstance().inputmethod_list = param1;
                return "yes";

            }
        });



    }
    /**
     * Writes the device-wide brightness and notifies observers of that URI. Once brightnessObserver is
     * registered it is one of them, so in manual mode the value is also applied to this window.
     */
    public static void saveBrightness(ContentResolver resolver, int brightness) {
        Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // SCREEN_BRIGHTNESS values use the 0-255 scale, the same scale setBrightnesss divides by.
        android.provider.Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        resolver.notifyChange(uri, null);
    }

    /**
     * Reads the push keys from the manifest meta-data and compares them with fixed sentinel
     * strings. Each match adds a message and makes the result false. A missing key makes getString
     * return null, so equals throws and the catch records "not configured". In that case, a
     * missing MIPUSH_APPID also skips the token check.
     */
    public boolean isPushParamValid() {
        boolean valid = true;
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            String miPushAppId = appInfo.metaData.getString("MIPUSH_APPID");
            String miPushToken = appInfo.metaData.getString("MIPUSH_TOKEN");
            if (miPushAppId.equals("Qdazzle_AAA")) {
                checkPushParamLog = checkPushParamLog + "mipush_appid参数不正确. ";
                valid = false;
            }
            if (miPushToken.equals("Qdazzle_BBB")) {
                checkPushParamLog = checkPushParamLog + "mipush_token参数不正确. ";
                valid = false;
            }
        } catch (Exception e) {
            valid = false;
            checkPushParamLog = checkPushParamLog + "mipush参数未配置到AndroidMainfest.xml. ";
        }
        // A separate try block, so the JPUSH key is checked even when the MIPUSH block already
        // failed, and both messages can build up.
        try {
            ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.getString("JPUSH_APPKEY").equals("XXX")) {
                checkPushParamLog = checkPushParamLog + "jpush_appid参数不正确. ";
                valid = false;
            }
        } catch (Exception e) {
            valid = false;
            checkPushParamLog = checkPushParamLog + "jpush_appid参数未配置到AndroidMainfest.xml. ";
        }
        return valid;
    }

    /**
     * Location calls forward to LocationHelper, which holds the position and the pending-update
     * flag.
     */
    public double getLatitude() {return LocationHelper.getLatitude();}
    public double getLongitude() {return LocationHelper.getLongitude();}
    public double calcGPSDistance(float lat1, float lon1, float lat2, float lon2) {
        return LocationHelper.calcGPSDistance(lat1, lon1, lat2, lon2);
    }
    public void setPendingUpdate(boolean pending) {LocationHelper.setPendingUpdate(pending);}
    public boolean isPendingUpdate()  {return LocationHelper.isPendingUpdate();}

    public void setUserInfo(int id, int serverId, int level, String userName, String nickName, String token, String avatar, int loginType, String extra) {
        PlatformHelper.setUserInfo(id, serverId, level, userName, nickName, token, avatar, loginType, extra);
    }

    public void showProgress(String message) {
    }

    public void closeProgress() {
    }

/**
 * FLAG_DEBUGGABLE is set when the manifest marks the app debuggable. Any exception reading the
 * flags yields false.
 */
public boolean isApkDebugable(Context context) {
    try {
        ApplicationInfo info = context.getApplicationInfo();
        return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    } catch (Exception e) {

    }
    return false;
}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker's two request codes go to ImagePickerHelper. Every other request code goes to the
        // platform SDK.
        switch (requestCode)
        {
            //图片
            case ImagePickerHelper.REQUEST_CAMERA:{
                Log.d(String.valueOf(requestCode)+" "+ String.valueOf(resultCode),">>>>> onActivityResult");
                ImagePickerHelper.onPickFinish(requestCode,resultCode,data);
                break;
            }
            case ImagePickerHelper.REQUEST_LIBRARY: {
                Log.d(String.valueOf(requestCode)+" "+ String.valueOf(resultCode),">>>>> onActivityResult");
                ImagePickerHelper.onPickFinish(requestCode,resultCode,data);
                break;
            }
            default:
            {
                PlatformHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Cleanup runs before super.onDestroy: the battery receiver, the NotificationHelper binding,
     * this activity's own service connection, the brightness observer, and then the SDK exit.
     */
    @Override
    protected void onDestroy() {
        if(batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }

        NotificationHelper.unbindService();
        if(mPushServiceConnection != null) {
            unbindService(mPushServiceConnection);
            mPushServiceConnection = null;
        }

        getContentResolver().unregisterContentObserver(brightnessObserver);
        PlatformHelper.exit();
        super.onDestroy();
    }

    /**
     * The back key is consumed and shows the exit confirmation, so back never finishes the
     * activity directly. Other keys go to the Unity player activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformHelper.onNewIntent(intent);
    }

    /**
     * Scripts hear OnPause before the SDK does. Lifecycle callbacks normally run on the main
     * thread, so the runOnUiThread branch applies only when that thread differs from m_uiThread.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UnityPlayer.UnitySendMessage("GameMain", "OnPause", "");
        if (isInUIThread()) {
            PlatformHelper.onPause();
        }
        else
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    PlatformHelper.onPause();
                }
            });
        }
    }

    /**
     * Same order as onPause: script message first, then PlatformHelper on the UI thread.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        UnityPlayer.UnitySendMessage("GameMain", "OnRestart", "");
        if (isInUIThread()) {
            PlatformHelper.onRestart();
        }
        else
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    PlatformHelper.onRestart();
                }
            });
        }
    }

    /**
     * When the window has no focus at resume, the Unity player gets a focus gain followed by the
     * real (false) state. These calls go through super, so m_hasFocus stays false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UnityPlayer.UnitySendMessage("GameMain", "OnResume", "");
        if (!m_hasFocus)
        {
            super.onWindowFocusChanged(true);
            super.onWindowFocusChanged(m_hasFocus);
        }

        if (isInUIThread()) {
            PlatformHelper.onResume();
        }
        else
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    PlatformHelper.onResume();
                }
            });
        }
    }

    /**
     * Stays false until the first focus callback, so the first resume after onCreate takes the
     * synthetic focus path in onResume.
     */
    private boolean m_hasFocus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        m_hasFocus = hasFocus;
    }

    /**
     * Configuration changes go to the platform SDK after the Unity player has handled them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformHelper.onConfigurationChanged(newConfig);
    }

    /**
     * Same order as the other lifecycle callbacks: script message first, then the SDK on the UI
     * thread.
     */
    @Override
    protected void onStart() {
        super.onStart();
        UnityPlayer.UnitySendMessage("GameMain", "OnStart", "");
        if (isInUIThread()) {
            PlatformHelper.onStart();
        }
        else
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    PlatformHelper.onStart();
                }
            });
        }
    }

    /**
     * Same order as the other lifecycle callbacks: script message first, then the SDK on the UI
     * thread.
     */
    @Override
    protected void onStop() {
        super.onStop();
        UnityPlayer.UnitySendMessage("GameMain", "OnStop", "");
        if (isInUIThread()) {
            PlatformHelper.onStop();
        }
        else
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    PlatformHelper.onStop();
                }
            });
        }
    }
    /**
     * Hands a launch intent for this package, with FLAG_ACTIVITY_CLEAR_TOP, to the system, then
     * ends the process with System.exit(0) so the app starts over in a new process.
     */
    public void RebootApplication() {
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        System.exit(0);
    }
    public void OpenYYBLogin(int loginType) {
        PlatformHelper.openYYBLogin(loginType);
    }
    public void OpenLogin() {
        PlatformHelper.openLogin();
    }

    public void Logout(String roleserverinfo){PlatformHelper.logout(roleserverinfo);}

    /**
     * The type code and data string go to the SDK statistics call unchanged.
     */
    public void SendStatistic(int type, String data)
    {
        PlatformHelper.sendSDKStatistic(type, data);
    }

    public void VoiceStart() {
    }

    public void VoiceCancel() {
    }

    public void VoiceStop() {
    }

    /**
     * Only the path is forwarded. VoiceStart, VoiceCancel and VoiceStop above do nothing.
     */
    public void VoiceSetPath(String path) {
        IflytekSoundRecorderHelper.SetPath(path);
    }

    public boolean is2GConnected() {
        return Unity3DHelper.is2GConnected();
    }

    public boolean is3GConnected() {
        return Unity3DHelper.is3GConnected();
    }

    public boolean is4GConnected() {
        return Unity3DHelper.is4GConnected();
    }

    public boolean isWifiConnected() {
        return Unity3DHelper.isWifiConnected();
    }

    public boolean isInternetConnected() {
        return Unity3DHelper.isInternetConnected();
    }

    /**
     * Reads the package name back from PackageInfo. It returns null if the lookup throws
     * NameNotFoundException.
     */
    public String getPkgName() {
        String packageName = null;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public String getSdkVersion() {
        return Unity3DHelper.getSdkVersion();
    }

    public String getChannelId() {
        return PlatformHelper.getChannelId();
    }

    public float getScreenInches() {
        return Unity3DHelper.getScreenInches();
    }

    public float getScreenHeight() {
        return Unity3DHelper.getScreenHeight();
    }
    public float getScreenWidth() {
        return Unity3DHelper.getScreenWidth();
    }
    public float getScreenMetricsWidth() {
        return Unity3DHelper.getScreenMetricsWidth();
    }
    public float getScreenMetricsHeight() {
        return Unity3DHelper.getScreenMetricsHeight();
    }
    public int getDPI() {
        return Unity3DHelper.getDPI();
    }

    public String getDeviceModel() {
        return Unity3DHelper.getDeviceModelWithManu();
    }

    /**
     * Returns Unity3DHelper.getDeviceId(), not an OS name.
     */
    public String getOsType() {
        return Unity3DHelper.getDeviceId();
    }

    public String getAndroidVersion() {
        return Unity3DHelper.getAndroidVersion();
    }

    /**
     * All sixteen arguments are passed to PlatformHelper.openPay in the same order; msg3 is the
     * only float.
     */
    public void OpenPay(int price,int diamond, int giftdiamond, int vippoint, int serverid,
                        int roleid, String orderinfo, String msg0, String msg1,
                        String msg2, float msg3, String msg4, String msg5,
                        String msg6, String msg7,String msg8) {
        PlatformHelper.openPay(price, diamond, giftdiamond, vippoint, serverid, roleid, orderinfo,msg0, msg1,
                msg2, msg3, msg4, msg5, msg6, msg7, msg8);
    }

    public void OpenUserPanel() {
        PlatformHelper.openUserPanel();
    }

    public void openCamera() {
        ImagePickerHelper.openCamera();
    }

    public void openPhotoLibrary() {
        ImagePickerHelper.openPhotoLibrary();
    }

    public void openCrashReport() {
    }

    /**
     * Starts ImagePicker with startActivity, not startActivityForResult, so its result does not
     * come back through onActivityResult. msg goes in the "type" extra.
     */
    public void TakePhoto(String msg) {
        Intent intent = new Intent(mContext,ImagePicker.class);
        intent.putExtra("type",msg);
        startActivity(intent);
    }

    public void startUpdatingLocation() {
    }

    public void stopUpdatingLocation() {
    }

    public boolean resizeJpegImage(String srcPath, String destPath, int maxSize, int maxPixel, int quality) {
        return ImagePickerHelper.resizeJpegImage(srcPath, destPath, maxSize, maxPixel, quality);
    }

    public long getSDCardAvailaleSize()
    {
        return Unity3DHelper.getSDCardAvailaleSize();
    }

    public String getSdcardRootPath()
    {
        return Unity3DHelper.getSdcardRootPath();
    }

    public String getMacAddress()
    {
        return Unity3DHelper.getMacAddress();
    }

    public String getLocalIpAddress() {
        return Unity3DHelper.getLocalIpAddress();
    }

    public long getNativeHeapSize() {
        return Unity3DHelper.getNativeHeapSize();
    }

    public long getNativeHeapAllocateSize() {
        return Unity3DHelper.getNativeHeapAllocateSize();
    }

    public long getNativeHeapFreeSize() {
        return Unity3DHelper.getNativeHeapFreeSize();
    }

    /**
     * notifyID identifies the entry for unscheduleNotification. The call depends on
     * NotificationHelper having the binder from the push service connection.
     */
    public void scheduleNotification(int notifyID, int time, String content, String body, int badge) {
        NotificationHelper.scheduleNotification(notifyID, time, content, body, badge);
    }

    public void unscheduleNotification(int notifyID) {
        NotificationHelper.unscheduleNotification(notifyID);
    }

    public int getNumberOfCPUCores() {
        return Unity3DHelper.getNumberOfCPUCores();
    }

    public int getCPUMaxFreqKHz()
    {
        return Unity3DHelper.getCPUMaxFreqKHz();
    }

    public long getVailMemory()
    {
        return Unity3DHelper.getVailMemory();
    }

    public void readyForNotificationService() {
        NotificationHelper.readyForNotificationService();
    }

    public int GetBatteryLevel() {
        return Unity3DHelper.getLevel();
    }

    public void playRecord(String path, String name) {
        SoundRecorderHelper.playRecord(path, name);
    }

    public void startRecord(String name) {
        SoundRecorderHelper.startRecord(name);
    }

    public void stopRecord() {
    }

    public void endRecord() {
    }

    public void unscheduleAllNotifications() {
        NotificationHelper.unscheduleAllNotifications();
    }

    /**
     * Posts the write to the UI thread, so it returns before the clipboard is updated.
     */
    public void copyToClipBoard(final String text){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(text);
            }
        });
    }

    /**
     * Shows the messages collected by isPushParamValid in a dialog that back cannot dismiss. Its
     * only button ends the process.
     */
    private Runnable checkPushParamHandler = new Runnable(){
        public void run(){
            AlertDialog.Builder builder = new Builder(mContext);
            builder.setMessage(checkPushParamLog);

            builder.setCancelable(false);
            builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    System.exit(0);
                }
            });

            builder.create().show();
        }
    };

    /** Runs on the UI thread. */
    private Runnable FindIllegalAppHandler = new Runnable(){
        public void run(){
            // setCancelable(false) leaves the button as the only way out, and pressing it ends the
            // process with System.exit(0).
            AlertDialog.Builder builder = new Builder(mContext);
            builder.setMessage("检测到您的手机上正在运行外挂程序，请关闭后再运行游戏？");
            builder.setCancelable(false);
            builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    System.exit(0);
                }
            });
            builder.create().show();
        }
    };

    /**
     * Splits the list on ':' and gathers the names of running app processes plus the processes of
     * up to 64 running services. It returns true when any name contains any fragment. For example,
     * "abc:def" matches a process named "x.abc.y". A null argument throws NullPointerException
     * from split, outside the try.
     */
    public boolean isRunningIllegalApp(String illegalprocess) {
        String[] illegalNames = illegalprocess.split(":");
        ArrayList<String> processes = new ArrayList<String>();
        try {
            if (illegalNames != null && illegalNames.length > 0) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<RunningAppProcessInfo> procs = am.getRunningAppProcesses();
                if (procs != null) {
                    for (int i = 0; i < procs.size(); i++) {
                        processes.add(procs.get(i).processName);
                    }
                }
                List<RunningServiceInfo> services =am.getRunningServices(64);
                if (services != null) {
                    for (int i = 0; i < services.size(); i++) {
                        processes.add(services.get(i).process);
                    }
                }
                for(String process : illegalNames) {
                    // an empty name would match every process
                    if (process.isEmpty()) {
                        continue;
                    }
                    for(int i=0;i<processes.size();i++) {
                        String processName = processes.get(i);
                        if(processName.contains(process))
                        {
                            return true;
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception while querying ActivityManager is logged, and the method returns
            // false.
            Log.e(TAG, "error : " + e.getStackTrace());
        }
        return false;
    }
    /**
     * Defaults to manual when the setting is missing. It writes only when the mode is automatic,
     * so a device already in manual mode is not touched.
     */
    public void setScrennManualMode(){
        int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        try {
            mode = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (SettingNotFoundException e) {
            e.printStackTrace();
        }
        if(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
            Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public void setWXKey(String newWXKey) {
        WXVoiceHelper.setWXKey(newWXKey);
    }

    /**
     * The update dialog must be built on the UI thread, so calls from the script thread are posted
     * there.
     */
    public void popUpdateAlertView(final String title,final String message,final String ok,final String cancel,final String url) {
        if (isInUIThread()) {
            Unity3DHelper.popUpdateAlertView(title, message, ok, cancel, url);
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    Unity3DHelper.popUpdateAlertView(title, message, ok, cancel, url);
                }
            });
        }
    }

    /**
     * The resource, asset and link methods forward their arguments unchanged to Unity3DHelper.
     */
    public boolean checkSDCardUsable() {return Unity3DHelper.checkSDCardUsable();}
    public boolean exportResourceFile(String relativeFilePath, boolean replaceIfExist) throws java.io.IOException {return Unity3DHelper.exportResourceFile(relativeFilePath, replaceIfExist);}
    public boolean exportResourceFile2OtherPath(String relativeFilePath, String subPath, boolean replaceIfExist) {return Unity3DHelper.exportResourceFile2OtherPath(relativeFilePath, subPath, replaceIfExist);}
    public boolean exportResourceDirectory(String relativeDirPath, boolean replaceIfExist) {return Unity3DHelper.exportResourceDirectory(relativeDirPath, replaceIfExist);}
    public byte[] readBytesFromAssets(String file) {return Unity3DHelper.readBytesFromAssets(file);}
    public void openLink(String url) {Unity3DHelper.openLink(url);}


    /**
     * When PlatformHelper.isSdkExit() is true, the SDK quit flow runs with a callback that shows
     * the confirmation dialog. Otherwise exitDialogHandler shows it. In both paths, confirm sends
     * "QuitGame" to GameMain and the activity does not finish itself. Cancel calls the script
     * function "test" on the SDK path and "showExitDialog" with "test" on the other path.
     */
    public void exitDialog(){

        Log.d("Jave diaoyong","exitdialog");

        if (PlatformHelper.isSdkExit()) {
            if(isInUIThread()) {
              PlatformHelper.doSdkQuit(new Runnable() {
                  @Override
                  public void run() {
                      AlertDialog.Builder builder = new Builder(mContext);
                      builder.setMessage("是否确认退出游戏？");
                      builder.setTitle("提示");

                      builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int which) {
                              dialog.dismiss();
                              UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
                              return;
                          }
                      });
                      builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int which) {
                              PlatformInterfaceManager.Instance().CallScriptFunc("test",null);
                              dialog.dismiss();
                          }
                      });
                      builder.create().show();
                  }
              });

          }
          else
          {
              // The SDK quit call and its dialog must run on the UI thread, so calls from other
              // threads are posted there.
              runOnUiThread(new Runnable() {
                  public void run() {
                      PlatformHelper.doSdkQuit(new Runnable() {
                          public void run() {
                              AlertDialog.Builder builder = new Builder(mContext);
                              builder.setMessage("是否确认退出游戏？");
                              builder.setTitle("提示");

                              builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int which) {
                                      dialog.dismiss();
                                      UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
                                      return;
                                  }
                              });
                              builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                                  public void onClick(DialogInterface dialog, int which) {
                                      PlatformInterfaceManager.Instance().CallScriptFunc("test",null);
                                      dialog.dismiss();
                                  }
                              });
                              builder.create().show();
                          }
                      });
                      }
              });
          }
        }else {
         if (isInUIThread()) {
               exitDialogHandler.run();
           } else {
               runOnUiThread(exitDialogHandler);
           }
        }



    }

    /** Runs on the UI thread. */
    private Runnable exitDialogHandler = new Runnable(){
        public void run(){
        // This dialog keeps the default cancelable setting, so back dismisses it without calling
        // either button's handler.
        AlertDialog.Builder builder = new Builder(mContext);
        builder.setMessage("是否确认退出游戏？");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UnityPlayer.UnitySendMessage("GameMain","QuitGame","quit");
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlatformInterfaceManager.Instance().CallScriptFunc("showExitDialog","test");
                dialog.dismiss();
            }
        });
        builder.create().show();
        }
    };


    /**
     * Compares against the thread captured in onCreate. Every "run now or post" choice in this
     * class rests on it.
     */
    public boolean isInUIThread() {return m_uiThread == Thread.currentThread();}

    protected void showSoftInput(String  text, int  maxLen, boolean multiLine,boolean autoCorrection, boolean isPassw,boolean editing, String content, int iReturnType){
        qdKeyBoardHelper.getInstance().qdKeyBoardOpen(text,maxLen,multiLine,autoCorrection,isPassw,editing,content,iReturnType);
    }

    public void qdkeyboardSetActive(boolean b){
        qdKeyBoardHelper.getInstance().SetActive(b);
    }
    public boolean qdkeyboardIsActive(){
        return qdKeyBoardHelper.getInstance().IsActive();
    }
    /**
     * Always returns false.
     */
    public boolean qdkeyboardIsDone(){
        return false;
    }
    public int qdKeyboardGetHeight(){
        return qdKeyBoardHelper.getInstance().GetHeight();
    }
    public void qdkeyboardSetText(String str){
       qdKeyBoardHelper.getInstance().SetText(str);
    }
    public String qdkeyboardGetText(){
        return qdKeyBoardHelper.getInstance().GetText();
    }
    /**
     * Delegates to PlatformInterfaceManager.CallPlatformFunc with all three strings unchanged.
     */
    public String CallPlatformFunc(String param1, String param2, String param3) {return PlatformInterfaceManager.Instance().CallPlatformFunc(param1, param2, param3);}

    /**
     * Concatenates every clip item coerced to text, so items "ab" and "cd" give "abcd". When the
     * clipboard is empty, a toast is posted to the UI thread and the method returns null.
     */
    public String getTextFormClipBoard() {
        Log.d(TAG,"getTextFormClipBoard");
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clip.hasPrimaryClip()) {
            ClipData cd = clip.getPrimaryClip();
            int count = cd.getItemCount();
            String result = "";
            for (int i = 0; i < count; i++) {
                result += cd.getItemAt(i).coerceToText(mContext);
            }
            return result;
        }else
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "剪贴板为空",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        return null;
    }

    public void DoGetRequest(String url) {
        DoNetRequest.DoGetRequest(url);
    }

    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * On the UI thread, decodes the file, inserts it into the media store and broadcasts a scan of
     * the new URI, then shows a toast. A null insert result stops the method before the broadcast.
     */
    public void updatePhoto(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = getDiskBitmap(url);
                if (bmp != null) {
                    String  inUrl= MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bmp, "myPhoto", "");
                    if (inUrl == null) return;
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.parse(inUrl));
                    mContext.sendBroadcast(intent);
                    Toast.makeText(mContext, "截图已保存到相册中", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Deletes the file right after decoding, even when decodeFile returns null, so a failed decode
     * still removes the source. Exceptions are printed, and the method returns null.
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
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }

    private String getFilePathByContentResolver(Context context, Uri uri) {
        return checkPushParamLog;
    }

    /**
     * The intent is built on the caller's thread with the URL in the "url" extra. Only
     * startActivity is posted to the UI thread.
     */
    public void OpenBowser(String url) {
        Intent intent = new Intent(this, WebViewHelper.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        runOnUiThread(new Runnable() {
            public void run() {
                startActivity(intent);
            }
        });
    }

    // 判断文件是否存在
    public boolean IsFileExist(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * The Handler is created while the activity is being constructed, on the main thread, so
     * onChange arrives there. Only in manual mode does it refresh sysLigt and apply the value to
     * this window. That overwrites any level SetLight applied, and it changes the value ResetLight
     * later restores.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
            try {
                mode = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                sysLigt = getSystemBrightness();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBrightnesss(sysLigt);
                    }
                });


            }
        }
    };

    /**
     * Converts the 0-255 setting to the window's 0-1 range, so 128 gives about 0.502. Values of 1
     * or less are ignored and the previous window brightness stays. It changes window attributes,
     * so callers run it on the UI thread.
     */
    public void setBrightnesss(int brightness) {
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        if (brightness > 1) {
            localLayoutParams.screenBrightness = brightness / 255.0F;
            getWindow().setAttributes(localLayoutParams);
        }
    }
    /**
     * Returns 0 when the setting is missing. SetLight treats that 0 as 200.
     */
    public int getSystemBrightness() {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System
                    .getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * Applies 20% of the current system brightness to this window only; the system setting is
     * unchanged. For example, 150 gives 30, about 0.118. A reading of 0 becomes 200, giving 40.
     * Readings up to 9 give 1 or less, which setBrightnesss ignores.
     */
    public void SetLight(int lili){
        setScrennManualMode();
        sysLigt=getSystemBrightness();
        if(sysLigt==0)sysLigt=200;
        final int settingLight = (int)(sysLigt*0.2);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBrightnesss(settingLight);
            }
        });

    }

    /**
     * Restores the window to sysLigt, or to defaultLight when sysLigt is below lowlight. With
     * lowlight 30 and defaultLight 200, a stored 20 gives 200 and 150 stays 150. The value is
     * copied to a final local first because the observer can change sysLigt before the posted
     * runnable runs.
     */
    public void ResetLight(){

        if(sysLigt < lowlight){
            sysLigt = defaultLight;
        }

        final int restoreLight = sysLigt;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getContentResolver();
                setBrightnesss(restoreLight);
            }
        });
    }
    /**
     * Only stores the two thresholds for ResetLight. No brightness changes here.
     */
    public void  SetDefaultLigt(int lowl,int defaultl){
        lowlight = lowl;
        defaultLight = defaultl;
    }

}
