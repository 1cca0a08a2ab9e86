/*
 * Drives the reminder flow under Robolectric. Rows go into ReminderDbHelper's database, and
 * AlarmScheduler sets one RTC_WAKEUP alarm for each reminder that has a time. A fired alarm
 * reaches AlarmReceiver, which posts the notification and forgets the reminder. A boot broadcast
 * travels through BootCompletedReceiver to AlarmRestoreOnRebootService, which schedules stored
 * rows again.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.galvovex.daxinganlingrb.R;
import com.galvovex.daxinganlingrb.newsdetail.LivingListItemDetailActivity;
import com.galvovex.daxinganlingrb.newsdetail.bean.SeeLiving;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	private static final long WHEN = 1900000000000L;

	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
	private final ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));

	/**
	 * The helper lives in a static field. Closing it and nulling the field makes the next
	 * getInstance build a new helper, so tests never share one.
	 */
	@After
	public void resetDbHelper() throws Exception {
		Field instance = ReminderDbHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			((ReminderDbHelper) instance.get(null)).close();
		}
		instance.set(null, null);
	}

	/**
	 * Every bean has link id 3, which the hasReminder calls and the "3" in the tapped SeeLiving
	 * are checked against.
	 */
	private static ReminderBean bean(int fileId, String title, long alarm) {
		ReminderBean bean = new ReminderBean();
		bean.setFileId(fileId);
		bean.setLinkID(3);
		bean.setTitle(title);
		bean.setAlarm(alarm);
		return bean;
	}

	private ReminderBean setReminder(int fileId, String title, long alarm) {
		ReminderBean bean = ReminderDbHelper.getInstance().insertReminder(bean(fileId, title, alarm));
		AlarmScheduler.scheduleAlarm(context, bean);
		return bean;
	}

	private Notification fire() {
		// fireAlarm sends the alarm's PendingIntent. Idling the main looper delivers that
		// broadcast to AlarmReceiver before the notification with id 7, the file id used by each
		// firing test, is read.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		return notifications.getNotification(7);
	}

	@Test
	public void setReminderSchedulesOneWakeupAlarmAtItsTime() {
		setReminder(7, "Live", WHEN);
		// A zero alarm time is stored but never scheduled, so only one alarm exists and hasAlarm
		// is false for 8.
		setReminder(8, "Unset", 0);

		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(WHEN, alarm.getTriggerAtMs());
		// hasAlarm follows the scheduled alarm. hasReminder matches file id and link id together,
		// so 7 with link 4 is false.
		assertTrue(AlarmScheduler.hasAlarm(context, 7));
		assertFalse(AlarmScheduler.hasAlarm(context, 8));
		assertTrue(AlarmScheduler.hasReminder(context, 7, 3));
		assertFalse(AlarmScheduler.hasReminder(context, 7, 4));
	}

	@Test
	public void firedAlarmPostsNotificationThenForgetsTheReminder() {
		setReminder(7, "Live", WHEN);

		Notification notification = fire();
		assertEquals("dxalrb", notification.getChannelId());
		assertEquals(context.getString(R.string.live_alarm_start), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Live", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(LivingListItemDetailActivity.class.getName(), tap.getComponent().getClassName());
		SeeLiving seeLiving = (SeeLiving) tap.getSerializableExtra("seeLiving");
		// The int ids reach SeeLiving as strings: file id 7 becomes "7" and link id 3 becomes "3".
		assertEquals("7", seeLiving.fileId);
		assertEquals("3", seeLiving.linkID);
		assertEquals("Live", seeLiving.title);
		// Firing consumes the reminder: the row, the alarm flag and the scheduled alarm are all
		// gone.
		assertFalse(AlarmScheduler.hasReminder(context, 7, 3));
		assertFalse(AlarmScheduler.hasAlarm(context, 7));
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void alarmWithoutReminderIsLoggedAndPostsNothing() {
		// The intent carries no reminder, so the receiver logs once under tag AlarmReceiver and
		// posts nothing.
		new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));

		assertEquals(0, notifications.size());
		assertEquals(1, ShadowLog.getLogsForTag("AlarmReceiver").size());
	}

	@Test
	public void bootSchedulesStoredRemindersAgain() {
		ReminderDbHelper.getInstance().insertReminder(bean(7, "Live", WHEN));
		ReminderDbHelper.getInstance().insertReminder(bean(8, "Unset", 0));

		// Robolectric records the started service without running it, so the test builds the
		// service and starts it by hand.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(context).getNextStartedService();
		assertEquals(AlarmRestoreOnRebootService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(AlarmRestoreOnRebootService.class, started).create().startCommand(0, 1);

		// Only the stored row with a time is scheduled again: WHEN for 7, nothing for 8.
		assertEquals(WHEN, alarms.peekNextScheduledAlarm().getTriggerAtMs());
		assertTrue(AlarmScheduler.hasAlarm(context, 7));
		assertFalse(AlarmScheduler.hasAlarm(context, 8));
	}

	@Test
	public void upgradeKeepsStoredReminders() throws Exception {
		ReminderDbHelper.getInstance().insertReminder(bean(7, "Live", WHEN));
		// Rewrites the stored schema version and then drops the helper, so the next getInstance
		// reopens the file at that version and must keep the row.
		ReminderDbHelper.getInstance().getDatabase().setVersion(501);
		resetDbHelper();

		assertEquals("Live", ReminderDbHelper.getInstance().getAllReminders().get(0).getTitle());
	}

	@Test
	public void cancelAlarmDeletesRowAndAlarm() {
		ReminderBean bean = setReminder(7, "Live", WHEN);

		AlarmScheduler.cancelAlarm(context, bean);
		assertFalse(AlarmScheduler.hasReminder(context, 7, 3));
		assertFalse(AlarmScheduler.hasAlarm(context, 7));
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void notificationTapShowsTheItemTitle() {
		setReminder(7, "Live", WHEN);
		Intent tap = shadowOf(fire().contentIntent).getSavedIntent();

		// The intent saved in a fired notification is enough to start the detail activity with the
		// item's title.
		assertEquals("Live", Robolectric.buildActivity(LivingListItemDetailActivity.class, tap).setup().get().getTitle());
	}

	@Test
	public void notificationHelperIsShared() {
		assertSame(NotificationHelper.getInstance(), NotificationHelper.getInstance());
	}
}
