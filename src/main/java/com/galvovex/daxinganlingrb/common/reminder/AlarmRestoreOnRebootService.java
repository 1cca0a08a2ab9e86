/*
 * Re-registers with AlarmManager every reminder stored in ReminderDbHelper, because such alarms do
 * not survive a device restart, and then stops itself. START_NOT_STICKY keeps the system from
 * restarting the service if it is killed. Binding is not supported.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvovex.common.util.LogUtils;

public class AlarmRestoreOnRebootService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug("AlarmRestoreOnRebootService", "System rebooted: service refreshing reminders");
		for (ReminderBean note : ReminderDbHelper.getInstance().getAllReminders()) {
			AlarmScheduler.scheduleAlarm(getApplicationContext(), note);
		}
		stopSelf(startId);
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
