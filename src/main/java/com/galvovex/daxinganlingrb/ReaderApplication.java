/*
 * onCreate stores the instance in a static field and reads dialogColor from resources. Before
 * onCreate runs, getInstace gives null and the colour is 0.
 */
package com.galvovex.daxinganlingrb;

import android.app.Application;

/**
 * The app's Application; the helpers reach the application context through getInstace().
 */
public class ReaderApplication extends Application {

	private static ReaderApplication instance;

	/**
	 * Accent colour of the notifications.
	 */
	public int dialogColor;

	public static ReaderApplication getInstace() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		dialogColor = getResources().getColor(R.color.dialog_color);
	}
}
