/*
 * Saves a bitmap as a JPEG in a fixed images folder under the storage root and returns its
 * absolute path. A null or recycled bitmap yields an empty string. An existing file with that name
 * is returned untouched, so repeated saves under one name write the file only once.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.image;

import android.graphics.Bitmap;

import com.galvovex.common.util.SystemUtils;
import com.galvovex.daxinganlingrb.ReaderApplication;

import java.io.File;

/**
 * bitmap保存器
 */
public class BitmapSaver {
	public static String saveBitmap(Bitmap bitmap, String fileName) {
		if (bitmap == null || bitmap.isRecycled()) {
			return "";
		}
		File targetDir = new File(SystemUtils.getStorageRoot(ReaderApplication.getInstace().getApplicationContext()), File.separator + "Founder" + File.separator + "dxalrb" + File.separator + "images");
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}
		File targetFile = new File(targetDir, fileName);
		if (targetFile.exists()) {
			return targetFile.getAbsolutePath();
		}
		BitmapUtils.compressToFile(bitmap,targetFile.getAbsolutePath());
		return targetFile.getAbsolutePath();
	}
}
