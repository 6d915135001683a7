/*
 * Static helpers, called from the game side, that report network type, screen, storage, memory and
 * CPU facts, copy files out of the APK assets onto external storage, and open links and dialogs.
 * Most helpers come in pairs, and the form without a Context reads the static sContext, so init
 * must run before any of those forms, before the asset exports, and before the dialog and progress
 * calls. The asset export path runs from exportResourceDirectory through
 * recursivelyExportAssetFiles, which lists asset directories and recurses, down to
 * exportResourceFile for each leaf. The battery level is only stored and returned; nothing in this
 * class reads it from the system.
 */
package com.jy.xx1game.lib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class Unity3DHelper {
    /**
     * Returned by getDPI, getNumberOfCPUCores and getCPUMaxFreqKHz when the value cannot be
     * obtained.
     */
    public final static int DEVICEINFO_UNKNOWN = -1;
    /**
     * Set only by init and null until then; getDPI and isWifiConnected answer null with a
     * fallback, but most other users dereference it directly and throw NullPointerException.
     */
    private static Context sContext = null;
    private static final String TAG = Unity3DHelper.class.getName();
    /**
     * Created lazily on the UI thread by showProgress and reused by every later call.
     */
    private static DialogView progressDialog = null;

    /**
     * Reports whether a Wi-Fi network is available, not whether it is the connected one; a null
     * context or a device without Wi-Fi info gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * The prefix test is case-sensitive: manufacturer "ABC" with model "ABC X1" gives "ABC X1",
     * but manufacturer "abc" with the same model gives "ABC ABC X1".
     */
    public static String getDeviceModelWithManu() {
        String deviceName;
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (model.startsWith(manufacturer)) {
            deviceName = model;
        } else {
            deviceName = manufacturer + " " + model;
        }
        return deviceName.toUpperCase();
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. DENSITY_DEFAULT is
     * 160, so a density of 2.0 yields 320 and 1.5 yields 240.
     */
    public static int getDPI(Context context) {
        if (context != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(metrics);
                    return (int) (DisplayMetrics.DENSITY_DEFAULT * metrics.density);
                }
            }
        }
        return DEVICEINFO_UNKNOWN;
    }

    public static void openLink(String url, Context context) {
        // Throws ActivityNotFoundException when no installed activity can view the parsed URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Classifies only the mobile radio type, whatever Wi-Fi is doing; each type is listed in at
     * most one of the 2G, 3G and 4G checks, so at most one of them returns true, and unknown types
     * make all three false.
     */
    public static boolean is3GConnected(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UMTS: case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA: case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B: case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
        }
        return false;
    }

    public static boolean is2GConnected(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
        }
        return false;
    }

    /**
     * Only LTE counts as 4G here.
     */
    public static boolean is4GConnected(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    private static String DealString(String str) {
        if (str.startsWith("/")) {
            return str.substring(1);
        }
        return str;
    }

    /**
     * Usable means mounted and reporting a nonzero number of free bytes.
     */
    public static boolean checkSDCardUsable() {
        boolean isMount = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (isMount) {
            long sdcardSize = getSDCardAvailaleSize();
            if (sdcardSize != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Free bytes are available blocks times block size, both longs, so 1000 blocks of 4096 bytes
     * give 4,096,000 without int overflow.
     */
    public static long getSDCardAvailaleSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Must run before any method that reads sContext; showProgress also casts the stored context
     * to Activity.
     */
    public static void init(Context context) {
        sContext = context;
    }

    /**
     * asset 中的资源文件并且要能 忍受多重路径拷贝导出，即要么 不存在则拷贝
     */
    public static boolean exportResourceDirectory(String RelativePath, boolean clearOld) {
        //去除路径结尾的 "/"
        RelativePath = RelativePath.endsWith("/") ? RelativePath.substring(0, RelativePath.lastIndexOf('/')) : RelativePath;

        // Only one trailing slash is removed: "a/b/" becomes "a/b", while "a//" becomes "a/".
        return recursivelyExportAssetFiles(RelativePath, clearOld);
    }


    /**
     * 递归 拷贝文件 或者是目录文件
     */
    private static boolean recursivelyExportAssetFiles(String RelativePath, boolean forceCover) {
        // Depends on init having stored a context.
        AssetManager assetManager = sContext.getResources().getAssets();
        try {
            // Strips the storage root (used as a regex pattern) so that an absolute output path
            // maps back to an asset path, e.g. root + "data/x" becomes "data/x"; a path already
            // relative is left unchanged.
            String substringResult = RelativePath.replaceAll(
                    getSdcardRootPath(),
                    "");
            // Any dot after the first character of the whole path marks it as a file, so
            // "data/cfg.txt" is never listed, and neither is "v1.0/data". A listing with no
            // entries falls through and is exported as a single file.
            if (!(substringResult.lastIndexOf('.') > 0)) {
                String[] strings = assetManager.list(substringResult);
                if (strings.length > 0) {
                    boolean ok = true;
                    for (int i = 0; i < strings.length; i++) {
                        // A failed child makes the directory report false; the others are still exported.
                        ok = recursivelyExportAssetFiles(RelativePath + "/" + strings[i], forceCover) && ok;
                    }
                    return ok;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A listing failure returns false, as does a failed export below.
            return false;
        }
        // 这里导出 文件
        try {
            // Leaves, and directories whose listing is empty, are exported under the path as
            // given, not the stripped one; an IOException there yields false.
            return exportResourceFile(RelativePath, forceCover);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the asset at RelativePath and writes it to the storage root plus the same path. An
     * existing file with clearOld false counts as success without touching the asset. An open
     * failure returns false; a write failure closes both streams and returns false, but an
     * IOException from those closes reaches the caller.
     */
    public static boolean exportResourceFile(String RelativePath,
                                             boolean clearOld) throws IOException {
        Log.d(TAG, "try exporting file: " + RelativePath);
        boolean ok;
        File outputfile = new File(Unity3DHelper.getSdcardRootPath() + RelativePath);
        if (outputfile.exists() && clearOld == false) {
            ok = true;
        } else {
            FileOutputStream osw = null;
            try {
                InputStream inputStream = sContext.getResources().getAssets().open(RelativePath);
                // Allocates a 5 MiB buffer (5,242,880 bytes) on every call that copies.
                byte[] buffer = new byte[1024 * 1024 * 5];
                try {
                    // The mkdirs result is ignored; a missing directory surfaces when the
                    // FileOutputStream is opened.
                    new File(outputfile.getParent()).mkdirs();
                    osw = new FileOutputStream(outputfile);
                    int read;
                    // The loop stops when read returns -1 at end of stream, or 0.
                    while ((read = inputStream.read(buffer)) > 0) {
                        osw.write(buffer, 0, read);
                    }
                    osw.flush();
                    osw.close();
                    inputStream.close();
                    ok = true;
                } catch (Exception e) {
                    Log.e(TAG, "create file failed!");
                    e.printStackTrace();
                    ok = false;
                    if (osw != null) osw.close();
                    inputStream.close();
                }
            } catch (Exception e) {
                Log.d(TAG, "open asset file failed!");
                e.printStackTrace();
                return false;
            }
        }
        return ok;

    }

    /**
     * Unlike exportResourceFile, the asset path and the output path are independent; the output is
     * still relative to the storage root. Try-with-resources closes both streams on success and on
     * failure.
     */
    public static boolean exportResourceFile2OtherPath(String assetPath, String output, boolean clearOld) {
        File outputfile = new File(getSdcardRootPath() + output);
        // As in exportResourceFile, an existing file is kept and reported as success unless clearOld.
        if (outputfile.exists() && !clearOld) {
            return true;
        }
        try (InputStream inputStream = sContext.getAssets().open(assetPath)) {
            // getParentFile is non-null because the path always starts with the storage root,
            // which ends in a slash.
            outputfile.getParentFile().mkdirs();
            try (FileOutputStream osw = new FileOutputStream(outputfile)) {
                copy(inputStream, osw);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "export " + assetPath + " to " + outputfile + " failed!", e);
            return false;
        }
    }

    /** Writes the rest of in to out; neither stream is closed. */
    static void copy(InputStream in, OutputStream out) throws IOException {
        // The caller opens and closes both streams; a read returning 0 also ends the loop.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }


    /**
     * When storage is not mounted, the state string itself becomes the root, so "removed" yields
     * "removed/" and paths built on it are relative. A trailing slash is appended if missing, e.g.
     * "/sdcard" becomes "/sdcard/".
     */
    public static String getSdcardRootPath() {
        String storageState = Environment.getExternalStorageState();
        String result;
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            result = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            result = storageState;
        }
        if (!result.endsWith("/")) {
            result += '/';
        }
        return result;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null when
     * none exists or the lookup throws.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    String tmpIpString = inetAddress.getHostAddress();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(tmpIpString)) {
                        return tmpIpString;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String getMacAddress(Context context) {
        try {
            String ip = Unity3DHelper.getLocalIpAddress();
            NetworkInterface l_interface = NetworkInterface
                    .getByInetAddress(InetAddress.getByName(ip));

            byte[] mac = l_interface.getHardwareAddress();
            String addr = byte2hex(mac);
            if (addr != null) {
                return addr;
            } else {
                context.getSystemService(Context.WIFI_SERVICE);
                return null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Masking with 255 makes each byte unsigned and every byte gives two lowercase hex digits with
     * no separator: {-1, 5} becomes "ff05".
     */
    private static String byte2hex(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String tmp = Integer.toHexString(255 & bytes[i]);
            if (tmp.length() < 2) {
                strBuf.append("0").append(tmp);
            } else {
                strBuf.append(tmp);
            }
        }
        return String.valueOf(strBuf);
    }

    public static int getNumberOfCPUCores() {
        // API level 10 and below is reported as a single core without reading sysfs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
            return 1;


        try {
            return getNumCores();
        } catch (SecurityException e) {
            return DEVICEINFO_UNKNOWN;
        } catch (NullPointerException e) {
            return DEVICEINFO_UNKNOWN;
        }
    }

    /**
     * Counts sysfs entries named cpu0 to cpu9. "cpufreq" does not match, and neither would
     * "cpu10", so at most 10 cores are counted. A failed listing, where listFiles returns null, is
     * caught and reported as 1.
     */
    private static int getNumCores() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Check if filename is "cpu", followed by a single digit
                    // number
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File[] files = dir.listFiles(new CpuFilter());
            Log.d(TAG, "CPU Count: " + files.length);
            return files.length;

        } catch (Exception e) {
            Log.d(TAG, "CPU Count: Failed.");
            e.printStackTrace();
            return 1;
        }
    }

    public static String getSdkVersion() {
        return "9.9";
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static float getScreenHeight(Context context) {
        // The context must be an Activity; the result is the default display's size in pixels,
        // widened to float.
        return ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    }

    public static float getScreenWidth(Context context) {
        return ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Pixels divided by pixels-per-inch gives physical inches: 1080 px at 432 dpi is 2.5.
     */
    public static float getScreenMetricsWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels / dm.xdpi;
    }

    public static float getScreenMetricsHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels / dm.ydpi;
    }

    /**
     * Pythagoras on the physical sides: 1080x1920 px at 432 dpi gives 2.5 and 4.444 inches,
     * sqrt(6.25 + 19.75) ≈ 5.10.
     */
    public static float getScreenInches(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return (float) Math.sqrt(x + y);
    }

    /**
     * Shows nothing when init has not run. The builder uses sContext, so that context must be able
     * to host a dialog.
     */
    public static void popUpdateAlertView(String title, String content, String positiveString, String negativeString, String url) {
        if (sContext != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(sContext);

            builder.setMessage(content);
            builder.setTitle(title);
            builder.setPositiveButton(positiveString, new DialogInterface.OnClickListener() {
                // OK opens the url; cancel only logs. The dialog closes on either click.
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "clicked pos");
                    openLink(url, sContext);
                }
            });
            builder.setNegativeButton(negativeString, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Log.d(TAG, "clicked neg");
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Falls back to the literal "default" when the telephony service returns no device id.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String szImei = phoneMgr.getDeviceId();
        if (szImei != null) {
            return szImei;
        }
        return "default";
    }

    public static long getNativeHeapSize() {
        return Debug.getNativeHeapSize();
    }

    public static long getNativeHeapAllocateSize() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getNativeHeapFreeSize() {
        return Debug.getNativeHeapFreeSize();
    }

    /**
     * Returns available system memory in bytes, or 0 when no ActivityManager is available. The log
     * shifts right by 20 to show MiB: 3,221,225,472 bytes prints as 3072MB.
     */
    public static long getVailMemory(Context context) {
        long availMem = 0;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(info);
            Log.d(TAG, "checkMemoryWarning: availMem: " +
                    (info.availMem >> 20) + "MB threshold: " +
                    (info.threshold >> 20) + "MB lowMemory: " +
                    (info.lowMemory));
            availMem = (info.availMem);
        } else {
            Log.e(TAG, "checkMemoryWarning activityManager is null");
        }
        return availMem;
    }

    /**
     * Filled only by setLevel from outside this class; reads 0 until the first call.
     */
    private static int batteryLevel = 0;
    public static void setLevel(int level) {
        batteryLevel = level;
    }
    public static int getLevel() {
        return batteryLevel;
    }
    /**
     * Creates and shows the dialog on the Activity's UI thread, so it may be called from any
     * thread; sContext must be an Activity.
     */
    public static void showProgress(final String content) {
        ((Activity) sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new DialogView((Activity)sContext);
                }
                progressDialog.showWaitingDialog();
            }
        });
    }

    // The forms without a Context use the context given to init.
    public static boolean isWifiConnected() {
        return isWifiConnected(sContext);
    }

    public static boolean is2GConnected() {
        return is2GConnected(sContext);
    }

    public static boolean is3GConnected() {
        return is3GConnected(sContext);
    }

    public static boolean is4GConnected() {
        return is4GConnected(sContext);
    }

    public static int getDPI() {
        return getDPI(sContext);
    }

    public static float getScreenHeight() {
        return getScreenHeight(sContext);
    }

    public static float getScreenWidth() {
        return getScreenWidth(sContext);
    }

    public static float getScreenMetricsWidth() {
        return getScreenMetricsWidth(sContext);
    }

    public static float getScreenMetricsHeight() {
        return getScreenMetricsHeight(sContext);
    }

    public static float getScreenInches() {
        return getScreenInches(sContext);
    }

    public static String getDeviceId() {
        return getDeviceId(sContext);
    }

    public static String getMacAddress() {
        return getMacAddress(sContext);
    }

    public static long getVailMemory() {
        return getVailMemory(sContext);
    }

    public static void openLink(String url) {
        openLink(url, sContext);
    }

    /** True when there is an active network and it is connected. */
    public static boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** The connected active network: "WIFI" or "MOBILE"; "NONE" without one. */
    public static String GetNetWorkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "NONE";
        }
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * Runs cat on the sysfs frequency file and parses its output as kHz. Output is appended in
     * 24-byte chunks, and trim removes the newline and the NUL padding of a partly filled buffer,
     * so "1800000\n" gives 1800000. An IOException gives DEVICEINFO_UNKNOWN, but text that does
     * not parse throws NumberFormatException to the caller.
     */
    public static int getCPUMaxFreqKHz() {
        String value;
        try {
            value = "";
            String[] cmd = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            InputStream in = new ProcessBuilder(cmd).start().getInputStream();
            byte[] bb = new byte[24];
            while (in.read(bb) != -1) {
                value += new String(bb);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            value = "N/A";
        }
        return value.equals("N/A") ? DEVICEINFO_UNKNOWN : Integer.parseInt(value.trim());
    }

    /**
     * Reads to end of stream in 1 KiB chunks and closes the input. An IOException part way through
     * returns the bytes gathered so far, and a null stream throws NullPointerException.
     */
    private static byte[] readtextbytes(InputStream f) {
        ByteArrayOutputStream dos = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int c;
        try {
            while (true) {
                c = f.read(data);
                if (c == -1)
                    break;
                else
                    dos.write(data, 0, c);
            }
            dos.close();
            f.close();
        } catch (IOException ex) {
        }

        return dos.toByteArray();
    }

    /**
     * A missing asset is only logged and leaves stream null, which readtextbytes then
     * dereferences.
     */
    public static byte[] readBytesFromAssets(String name) {
        Log.v("Uniry", name);
        InputStream stream = null;
        try {
            stream = sContext.getAssets().open(name);
        } catch (IOException e) {
            Log.v("unity", e.getMessage());
        }

        getCPUMaxFreqKHz();
        return readtextbytes(stream);
    }

}
