package com.jy.xx1game.lib;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.jy.pushservice.aidl.INotificationService;
import com.jy.xx1game.PushService;

/**
 * The game's side of the push service: holds the bound INotificationService and passes the
 * script's calls to it. Calls made while it is not bound are logged and dropped.
 */
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    private static INotificationService sService = null;

    /** A null binder (service disconnected) drops the service. */
    public static void setNotificationService(ComponentName name, IBinder service) {
        sService = INotificationService.Stub.asInterface(service);
    }

    public static void unbindService() {
        sService = null;
    }

    public static void setForgroundProcName(String procName) {
        if (sService == null) {
            Log.e(TAG, "setForgroundProcName: notification service not bound");
            return;
        }
        try {
            sService.setForgroundProcName(procName);
        } catch (RemoteException e) {
            Log.e(TAG, "setForgroundProcName failed", e);
        }
    }

    public static void scheduleNotification(int notifyID, int time, String title, String msg, int flags) {
        if (sService == null) {
            Log.e(TAG, "scheduleNotification: notification service not bound");
            return;
        }
        try {
            sService.scheduleNotification(notifyID, time, title, msg, flags);
        } catch (RemoteException e) {
            Log.e(TAG, "scheduleNotification failed", e);
        }
    }

    public static void unscheduleNotification(int notifyID) {
        if (sService == null) {
            Log.e(TAG, "unscheduleNotification: notification service not bound");
            return;
        }
        try {
            sService.unscheduleNotification(notifyID);
        } catch (RemoteException e) {
            Log.e(TAG, "unscheduleNotification failed", e);
        }
    }

    public static void unscheduleAllNotifications() {
        if (sService == null) {
            Log.e(TAG, "unscheduleAllNotifications: notification service not bound");
            return;
        }
        try {
            sService.unscheduleAllNotifications();
        } catch (RemoteException e) {
            Log.e(TAG, "unscheduleAllNotifications failed", e);
        }
    }

    /**
     * The game is up: the notifications already shown are cleared. The service interface has no
     * call for this, so it goes to PushService in this process.
     */
    public static void readyForNotificationService() {
        PushService.clearShownNotifications();
    }
}
