/*
 * Answers platform questions at call time. The storage root comes from Environment's mount state.
 * The notification and alarm checks compare Build.VERSION.SDK_INT with fixed version codes, so
 * each result depends only on the running API level.
 */
package com.galvovex.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class SystemUtils {

	/**
	 * The shared storage root when it is mounted, else the app's own files folder.
	 */
	public static File getStorageRoot(Context context) {
		// The mount state is checked on every call, so after storage is unmounted the next call
		// falls back to the internal files folder.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return context.getFilesDir();
	}

	public static boolean supportsNotificationColor() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Below API 26 priority and vibration come from the notification, not from its channel.
	 */
	public static boolean needsNotificationDefaults() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
	}

	public static boolean supportsExactAndAllowWhileIdle() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean supportsExactAlarm() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
