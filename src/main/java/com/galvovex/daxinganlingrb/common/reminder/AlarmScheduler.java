/*
 * Registers, checks and cancels reminder alarms with AlarmManager. Each alarm is a broadcast to
 * AlarmReceiver whose request code is the reminder's fileID, so each fileID has at most one alarm
 * and scheduling again replaces it. cancelAlarm also deletes the stored row.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.galvovex.common.util.SystemUtils;

import java.util.List;

public class AlarmScheduler {

	public static void scheduleAlarm(Context context, ReminderBean reminderNotification) {
		// An alarm time of zero or less means unset, and nothing is scheduled.
		if (reminderNotification.getAlarm() > 0) {
			scheduleAt(context, reminderNotification, reminderNotification.getAlarm());
		}
	}

	public static void scheduleAt(Context context, ReminderBean note, long when) {
		Intent intentAlarm = new Intent(context, AlarmReceiver.class);

        Bundle bundle = new Bundle();
        // This extra key must match the one AlarmReceiver reads.
        String info = JSON.toJSONString(note);
        bundle.putString("intent_alarm", info);
        intentAlarm.putExtras(bundle);
        PendingIntent operationAlarm = PendingIntent.getBroadcast(context, note.getFileID(), intentAlarm,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Uses the most precise call that SystemUtils reports as available. RTC_WAKEUP takes
		// wall-clock epoch milliseconds and wakes the device.
		if (SystemUtils.supportsExactAndAllowWhileIdle())
        {
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, operationAlarm);
		}
		else if (SystemUtils.supportsExactAlarm())
        {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, operationAlarm);
		}
		else
        {
			alarmManager.set(AlarmManager.RTC_WAKEUP, when, operationAlarm);
		}
	}

	public static boolean hasAlarm(Context context, int fileID) {
		// FLAG_NO_CREATE returns null instead of creating an intent. PendingIntent matching
		// ignores extras, so this bare intent finds an alarm scheduled with extras.
		return PendingIntent.getBroadcast(context, fileID, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE) != null;
	}

	public static boolean hasReminder(Context context, int fileID, int linkID) {
		// Checks the database rather than AlarmManager. Rows that getAllReminders filters out,
		// with fileId 0 or a null title, never match.
		List<ReminderBean> notes = ReminderDbHelper.getInstance().getAllReminders();
		for (ReminderBean note : notes) {
			if (note.getFileID() == fileID && note.getLinkID() == linkID)
				return true;
		}
		return false;
	}

	public static void cancelAlarm(Context context, ReminderBean note) {
        ReminderDbHelper.getInstance().deleteReminder(note);
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);
        // The bare intent matches the scheduled one because extras are ignored. Cancelling both
        // the alarm and the PendingIntent leaves no alarm for this fileID.
        PendingIntent operationAlarm = PendingIntent.getBroadcast(context, note.getFileID(), intentAlarm,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mgr.cancel(operationAlarm);
        operationAlarm.cancel();
	}

}
