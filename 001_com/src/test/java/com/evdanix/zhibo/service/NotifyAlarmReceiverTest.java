/*
 * Checks the live-session reminder path end to end. A session row is stored in zhibo.db through
 * the ORM DAO, and then NotifyService is created, which sets an alarm. The test hands the
 * PendingIntent's saved intent straight to NotifyAlarmReceiver, as the alarm would deliver it. The
 * posted notification, whose id is the session id, has a content intent that opens
 * LivingSDKActivity with that session's room and teacher. With two sessions, each notification
 * opens its own room.
 */
package com.evdanix.zhibo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evdanix.living_sdk.living.LivingSDKActivity;
import com.evdanix.zhibo.db.SQLiteHelperOrm;
import com.evdanix.zhibo.httpretrofit.VedioList;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import testsupport.Host;

/**
 * The live-show reminder: the notify service sets an alarm for a booked future session stored in
 * zhibo.db; when it goes off, the alarm receiver posts the reminder, whose tap opens the live room.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyAlarmReceiverTest {

    @Test
    public void aBookedSessionsAlarmPostsTheReminderThatOpensTheLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VedioList session = new VedioList();
        session.setId(31);
        session.setTitle("Tax law evening class");
        // rightDate is epoch milliseconds stored as a string, set two days ahead: 2*24*3600 gives
        // 172800, and multiplying by 1000L as a long gives 172,800,000 ms, so the session is in
        // the future.
        session.setRightDate(String.valueOf(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
        session.setStartTime("19:30");
        // The live id has spaces around it, and the room intent is expected to carry it trimmed to
        // "room-77".
        session.setLiveId(" room-77 ");
        session.setTeacherId(5);
        session.setSkuId(1);
        session.setIsyuyue(true);
        // The row must be stored before the service is created, because the service sets its alarm
        // from what it finds in the database.
        SQLiteHelperOrm.getInstance(app).getDao(VedioList.class).create(session);

        Robolectric.buildService(NotifyService.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Polls until the alarm manager holds a scheduled alarm.
        Host.waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();

        // The saved intent of the alarm's PendingIntent is exactly what the receiver would get
        // when the alarm goes off.
        new NotifyAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(31);
        assertNotNull(reminder);
        assertEquals("学习时间到了，您预约的【Tax law evening class】，正在直播中", shadowOf(reminder).getContentTitle());
        Intent room = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LivingSDKActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries the trimmed live id as URL_ADDRESS and the teacher id 5 as
        // TEACHER_ID.
        assertEquals("room-77", room.getStringExtra("URL_ADDRESS"));
        assertEquals(5, room.getIntExtra("TEACHER_ID", 0));
    }

    @Test
    public void twoRemindersEachOpenTheirOwnLiveRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int id = 41; id <= 42; id++) {
            VedioList session = new VedioList();
            session.setId(id);
            session.setTitle("Session " + id);
            session.setRightDate(String.valueOf(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
            // The start times become "19:41" and "19:42", and each session gets its own room id.
            session.setStartTime("19:" + id);
            session.setLiveId("room-" + id);
            session.setSkuId(1);
            session.setIsyuyue(true);
            SQLiteHelperOrm.getInstance(app).getDao(VedioList.class).create(session);
        }

        Robolectric.buildService(NotifyService.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // distinct() counts each session once, so the wait ends only when alarms for both ids 41
        // and 42 are scheduled.
        Host.waitFor(() -> reminders(alarms).stream().map(reminder -> reminder.getIntExtra("id", 0)).distinct().count() == 2);
        for (Intent reminder : reminders(alarms)) {
            // Every collected reminder is delivered, so both notifications are posted before the
            // checks.
            new NotifyAlarmReceiver().onReceive(app, reminder);
        }

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id = 41; id <= 42; id++) {
            // Each notification is found by its session id, and its content intent must name that
            // session's room, not the other's.
            Intent room = shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent();
            assertEquals("room-" + id, room.getStringExtra("URL_ADDRESS"));
        }
    }

    /** The reminder alarms set for the sessions 41 and 42, as their alarm will deliver them. */
    private static List<Intent> reminders(AlarmManager alarms) {
        // Skips alarms without a PendingIntent, and keeps only intents whose "id" extra is 41 or
        // more. The default of 0 drops intents that have no id.
        return shadowOf(alarms).getScheduledAlarms().stream()
                .filter(alarm -> alarm.operation != null)
                .map(alarm -> shadowOf(alarm.operation).getSavedIntent())
                .filter(intent -> intent.getIntExtra("id", 0) >= 41)
                .collect(Collectors.toList());
    }
}
