/*
 * Each scheduleNotification call becomes an RTC_WAKEUP alarm whose PendingIntent starts this
 * service again with the show action, and onStartCommand posts the notification and drops the id.
 * One id serves as the alarm's request code and the notification's id, so scheduling an id again
 * replaces its pending alarm, and showing it again replaces the shown notification. Binder calls
 * arrive on binder threads while onStartCommand runs on the main thread, so mScheduled is guarded
 * by synchronizing on the set itself. sRunning lets static code in this process reach the live
 * instance.
 */
package com.jy.xx1game;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.jy.pushservice.aidl.INotificationService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Serves INotificationService to the game. A scheduled notification is an alarm that starts this
 * service with ACTION_SHOW, which shows it with the app's icon; tapping it opens the game.
 */
public class PushService extends Service {
    private static final String TAG = "PushService";
    /**
     * Marks intents that carry a notification to show; onStartCommand ignores starts with any
     * other action.
     */
    private static final String ACTION_SHOW = "com.jy.xx1game.PushService.SHOW";
    /**
     * Channel used on Android 8.0 and later; creating it again on every show only updates the
     * existing channel.
     */
    private static final String CHANNEL_ID = "notification";
    // The running service, for NotificationHelper.readyForNotificationService in this process.
    private static PushService sRunning = null;

    // The ids with an alarm set, for unscheduleAllNotifications.
    private final Set<Integer> mScheduled = new HashSet<Integer>();
    private String mForgroundProcName = null;
    private String mPollUrl = null;
    private String mPollId = null;
    private int mNetworkType, mPhoneType, mPushVersion, mPoll;

    private final INotificationService.Stub mBinder = new INotificationService.Stub() {
        @Override
        public boolean scheduleNotification(int notiId, int time, String title, String msg, int flags) {
            // The title, message and count travel in the intent extras, so the show step needs no
            // per-id state kept in the service.
            Intent show = showIntent().putExtra("id", notiId).putExtra("title", title)
                    .putExtra("msg", msg).putExtra("flags", flags);
            // With notiId as the request code and FLAG_UPDATE_CURRENT, scheduling the same id
            // twice rewrites the extras of the one PendingIntent instead of making a second.
            PendingIntent operation = PendingIntent.getService(PushService.this, notiId, show, PendingIntent.FLAG_UPDATE_CURRENT);
            // time is in seconds: time 60 fires 60000 ms from now. The long literal keeps the
            // product from overflowing int for delays over about 24 days.
            getAlarmManager().set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time * 1000L, operation);
            // Recorded so unscheduleAllNotifications can find it; the set ignores a duplicate id.
            synchronized (mScheduled) {
                mScheduled.add(notiId);
            }
            Log.d(TAG, "scheduled " + notiId + " in " + time + "s: " + title);
            return true;
        }

        @Override
        public boolean unscheduleNotification(int notiId) {
            // Reports true even when no alarm was set for the id.
            cancelAlarm(notiId);
            return true;
        }

        @Override
        public boolean unscheduleAllNotifications() {
            ArrayList<Integer> ids;
            synchronized (mScheduled) {
                // The ids are copied under the lock first, because cancelAlarm removes each one
                // from mScheduled, and removing while iterating the set itself would throw
                // ConcurrentModificationException.
                ids = new ArrayList<Integer>(mScheduled);
            }
            for (int id : ids) {
                cancelAlarm(id);
            }
            return true;
        }

        @Override
        public boolean setForgroundProcName(String procName) {
            mForgroundProcName = procName;
            return true;
        }

        @Override
        public boolean setPushPollRequestUrlString(String url, String mId, int networkType, int phoneType, int pushVersion, int poll) {
            mPollUrl = url;
            mPollId = mId;
            mNetworkType = networkType;
            mPhoneType = phoneType;
            mPushVersion = pushVersion;
            mPoll = poll;
            return true;
        }

        @Override
        public void stopNotificationService() {
            // Stops the started service; while a client is still bound, the system keeps it alive.
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Published for clearShownNotifications and cleared again in onDestroy.
        sRunning = this;
    }

    @Override
    public void onDestroy() {
        sRunning = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_SHOW.equals(intent.getAction())) {
            // An intent without an id extra reads as 0.
            int id = intent.getIntExtra("id", 0);
            synchronized (mScheduled) {
                // The alarm has fired, so this id is no longer pending.
                mScheduled.remove(id);
            }
            showNotification(id, intent.getStringExtra("title"), intent.getStringExtra("msg"), intent.getIntExtra("flags", 0));
        }
        // START_STICKY has the system restart a killed service, possibly with a null intent, which
        // the null check above handles.
        return START_STICKY;
    }

    /** Clears the notifications shown so far, when the service runs in this process. */
    public static void clearShownNotifications() {
        // Does nothing when no instance is alive in this process.
        if (sRunning != null) {
            ((NotificationManager) sRunning.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
    }

    // Extras are not part of a PendingIntent's identity, so the id (its request code) alone finds
    // the alarm again.
    private Intent showIntent() {
        return new Intent(this, PushService.class).setAction(ACTION_SHOW);
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    private void cancelAlarm(int notiId) {
        // Cancelling removes any alarm whose PendingIntent matches this request code and action;
        // when none was set, it does nothing.
        getAlarmManager().cancel(PendingIntent.getService(this, notiId, showIntent(), 0));
        synchronized (mScheduled) {
            mScheduled.remove(notiId);
        }
        Log.d(TAG, "unscheduled " + notiId);
    }

    // flags is the count the notification shows.
    private void showNotification(int id, String title, String msg, int flags) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is named with the app's label.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // The small icon is the app's own icon resource, and setAutoCancel removes the
        // notification once tapped.
        builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(msg)
                .setNumber(flags)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        // Posting under an id that is already on screen replaces that notification.
        manager.notify(id, builder.build());
        Log.d(TAG, "shown " + id + ": " + title);
    }
}
