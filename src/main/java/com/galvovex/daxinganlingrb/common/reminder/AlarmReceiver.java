/*
 * Turns a fired reminder alarm into a notification that opens the detail screen for that item.
 * onReceive parses the JSON reminder that AlarmScheduler.scheduleAt stored under the intent_alarm
 * extra and shows the notification. It then calls AlarmScheduler.cancelAlarm, which deletes the
 * reminder's database row and cancels its broadcast. The reminder's fileID serves as both the
 * PendingIntent request code and the notification id, so a newer reminder with the same fileID
 * replaces the older one.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.galvovex.common.util.LogUtils;
import com.galvovex.common.util.SystemUtils;
import com.galvovex.daxinganlingrb.R;
import com.galvovex.daxinganlingrb.ReaderApplication;
import com.galvovex.daxinganlingrb.newsdetail.LivingListItemDetailActivity;
import com.galvovex.daxinganlingrb.newsdetail.bean.SeeLiving;

public class AlarmReceiver extends BroadcastReceiver {

	private void showReminderNotification(Context context, ReminderBean reminderNotification) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, LivingListItemDetailActivity.class);
        // The detail activity reads the reminder as a SeeLiving stored under the seeLiving key,
        // with the numeric ids converted to strings.
        SeeLiving seeLiving = new SeeLiving();
        seeLiving.fileId = "" + reminderNotification.getFileID();
        seeLiving.linkID = "" + reminderNotification.getLinkID();
        seeLiving.title = reminderNotification.getTitle();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        notificationIntent.putExtras(bundle);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT discards any earlier pending intent with this fileID, so a tap opens
        // the newest reminder's extras.
        PendingIntent operation = PendingIntent.getActivity(context, reminderNotification.getFileID(), notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationCompat.Builder notificationBuilder = null;
		// android8.0以后强制加入Channel的用法
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "示例新闻";
            String id = "dxalrb";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(context,
					id);
			notificationBuilder.setSmallIcon(R.drawable.ic_notification);//图标
			notificationBuilder.setColor(ReaderApplication.getInstace().dialogColor);
			// 适配android低版本
		} else {
			// Below 8.0, the colored icon is used where SystemUtils reports notification color
			// support. Otherwise the plain icon is used.
			if (SystemUtils.supportsNotificationColor()) {
				notificationBuilder = new NotificationCompat.Builder(context
				);
				notificationBuilder.setSmallIcon(R.drawable.ic_notification);//图标
				notificationBuilder.setColor(ReaderApplication.getInstace().dialogColor);
			} else {
				notificationBuilder = new NotificationCompat.Builder(context
				);
				notificationBuilder.setSmallIcon(R.drawable.ic_notifi);//图标
			}
		}
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi)).setContentTitle(context.getString(R.string.live_alarm_start))
                .setContentText(reminderNotification.getTitle());
        notificationBuilder.setTicker("示例新闻");
        // The timestamp shown is the scheduled alarm time, not the moment of delivery. A tap
        // dismisses the notification.
        notificationBuilder.setWhen(reminderNotification.getAlarm());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(operation);
        // BigTextStyle shows the full title when the notification is expanded.
        NotificationCompat.BigTextStyle bstyle = new NotificationCompat.BigTextStyle();
        bstyle.setBigContentTitle("示例新闻");
        bstyle.bigText(reminderNotification.getTitle());
        notificationBuilder.setStyle(bstyle);
        bstyle.setBuilder(notificationBuilder);
        // Where SystemUtils calls for notification defaults, the notification gets maximum
        // priority and an empty vibration pattern.
        if (SystemUtils.needsNotificationDefaults()) {
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
			notificationBuilder.setVibrate(new long[] {});
		}
        notificationBuilder.setDefaults(7);
        notificationManager.notify(reminderNotification.getFileID(), notificationBuilder.build());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Missing extras or unparsable JSON throw inside the try block; the error is logged and no
		// notification is shown.
		try {
            Bundle extras = intent.getExtras();
			String alarmInfo = extras.getString("intent_alarm");
            ReminderBean reminderNotification = JSON.parseObject(alarmInfo, ReminderBean.class);

			if (reminderNotification != null) {
				showReminderNotification(context, reminderNotification);
                // Cancelling after showing removes the database row, so
                // AlarmRestoreOnRebootService no longer reschedules a reminder that has already
                // fired.
                AlarmScheduler.cancelAlarm(context, reminderNotification);
            }
		} catch (Exception ex) {
			LogUtils.error("AlarmReceiver", "Error on receiving reminder", ex);
		}
	}

}
