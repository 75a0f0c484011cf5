/*
 * Sets up the reminder through DailyPracticeHelper.init and reads back the alarm the AlarmManager
 * shadow recorded. It then delivers the alarm's saved intent, and after it the notification's
 * content intent, straight to a new TimingRemindRecerver instead of waiting for them to fire. The
 * configured time lives in the SettingsStore file named by Constants.CONFIG_FILE_NAME, which is
 * cleared before each test, so the first test sees no time and the second writes one. A user id is
 * set only where the notification must open the list, and tearDown resets it.
 */
package com.evdanix.everydayprise.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evdanix.duiba.base_core.global.config.UserHelper;
import com.evdanix.everydayprise.EverydayPriseListActivity;
import com.evdanix.everydayprise.R;
import com.evdanix.onlineconfig.api.Constants;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import unnamed.DailyPracticeHelper;
import unnamed.SettingsStore;

/**
 * The daily practice reminder as the main page sets it up (DailyPracticeHelper): a daily alarm at
 * the online-configured time (ten o'clock without one), whose broadcast posts the reminder and
 * whose notification opens the practice list for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class TimingRemindRecerverTest {

    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Clearing the store removes any everyDayExeAlertTime left by another test, so init falls
        // back to its default.
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).clear();
    }

    @After
    public void tearDown() {
        // UserHelper.INSTANCE is shared, so the id set in the first test is put back to -1.
        UserHelper.INSTANCE.setUSERID(-1);
    }

    @Test
    public void theAlarmPostsTheReminderWhichOpensThePracticeList() throws Exception {
        UserHelper.INSTANCE.setUSERID(1001);
        // No configured time is stored, so the alarm goes to the default, checked below as
        // 10:00:10.
        new DailyPracticeHelper().init(app);

        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The default fires ten seconds past the hour.
        assertEquals(10, at.get(Calendar.SECOND));
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // The broadcast is delivered by hand, with the intent the alarm's PendingIntent holds.
        new TimingRemindRecerver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1000);
        assertEquals(app.getString(R.string.everyday_prise_alert_title), shadowOf(reminder).getContentTitle());
        assertEquals(app.getString(R.string.everyday_prise_alert_des), shadowOf(reminder).getContentText());

        // The notification's tap intent goes back to the same receiver, which with user 1001
        // starts the practice list.
        new TimingRemindRecerver().onReceive(app, shadowOf(reminder.contentIntent).getSavedIntent());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EverydayPriseListActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theOnlineTimeSetsTheAlarmAndTurningTheReminderOffCancelsIt() {
        // "21:30" is read as hour 21 and minute 30.
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put("everyDayExeAlertTime", "21:30");
        new DailyPracticeHelper().init(app);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        // commit writes isExercise=false synchronously, so onSkuChange sees the new value.
        app.getSharedPreferences("base_core_share", Context.MODE_PRIVATE).edit().putBoolean("isExercise", false).commit();
        new DailyPracticeHelper().onSkuChange(app);
        // With isExercise false, onSkuChange leaves no alarm scheduled.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }
}
