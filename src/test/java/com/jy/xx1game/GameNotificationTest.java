/*
 * Checks notifications scheduled from X3DGameActivity through a PushService that the test creates
 * and registers as the binding for its component, so the activity's bind reaches that instance.
 * Each scheduleNotification call sets one alarm and unscheduling removes alarms again. An alarm
 * firing is imitated by starting the service with the intent saved in the alarm's PendingIntent,
 * which posts the notification under the scheduled id.
 */
package com.jy.xx1game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Notifications scheduled, shown and cleared through the bound PushService. */
@RunWith(RobolectricTestRunner.class)
public class GameNotificationTest extends GameTestBase {
    @Test
    public void scheduleShowUnscheduleAndReady() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<PushService> push = Robolectric.buildService(PushService.class).create();
        // Registering the service's binder for the PushService component lets the activity's
        // bindService reach this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushService.class), push.get().onBind(null));
        ActivityController<X3DGameActivity> launched = Robolectric.buildActivity(X3DGameActivity.class).setup();
        X3DGameActivity game = launched.get();
        // Idling delivers the service connection, so the activity holds the service before the
        // first schedule call.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));

        long now = System.currentTimeMillis();
        // A delay of 60 becomes a trigger about 60000 ms from now, as the check below allows
        // within 5 seconds; each id gets its own alarm, and unscheduling id 2 removes only that
        // one.
        game.scheduleNotification(1, 60, "Energy", "Your energy is full", 3);
        game.scheduleNotification(2, 120, "Boss", "The boss is back", 0);
        game.scheduleNotification(3, 180, "Gift", "A gift waits", 0);
        assertEquals(3, alarms.getScheduledAlarms().size());
        game.unscheduleNotification(2);
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The first alarm fires: the service it starts shows the notification.
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        assertTrue(Math.abs(first.getTriggerAtMs() - now - 60000) < 5000);
        // Starting the service with the alarm's saved intent imitates the alarm firing; the
        // notification appears under id 1, the id it was scheduled with.
        push.withIntent(shadowOf(first.operation).getSavedIntent()).startCommand(0, 1);
        Notification n = shown.getNotification(1);
        assertEquals("Energy", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your energy is full", n.extras.getString(Notification.EXTRA_TEXT));
        // The small icon is the application's own icon.
        assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());

        game.unscheduleAllNotifications();
        assertEquals(0, alarms.getScheduledAlarms().size());
        game.readyForNotificationService();
        // By this point the notification shown earlier is gone too.
        assertEquals(0, shown.size());

        // Once the game is destroyed the service is dropped, and a late call schedules nothing.
        launched.destroy();
        game.scheduleNotification(4, 60, "Late", "Too late", 0);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
