/*
 * Hands all work to the service and reads nothing from the intent, so every broadcast delivered
 * here starts that service, whatever its action.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts AlarmRestoreOnRebootService on BOOT_COMPLETED, so the stored reminders are scheduled again.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, AlarmRestoreOnRebootService.class));
	}
}
