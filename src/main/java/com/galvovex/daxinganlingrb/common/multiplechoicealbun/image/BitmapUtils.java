/*
 * Decodes, scales and writes bitmaps. decodeSampledUri decodes a content uri twice. The first,
 * bounds-only pass fills the Options with the source size, calculateInSampleSize turns that size
 * into a subsampling factor, and the second pass decodes the reduced image. resizeBitmap scales an
 * in-memory bitmap through a Matrix, and compressToFile writes one to disk as a JPEG.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.galvovex.common.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位图工具类
 */
public class BitmapUtils {
	/**
	 * 保存到文件
	 */
	public static void compressToFile(Bitmap bitmap, String targetPath) {
		// The whole JPEG, at quality 100, is built in memory and then written in one call.
		// Failures are printed and are never thrown to the caller.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetPath);
			out.write(baos.toByteArray());
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Scales by the shorter side. For example, a 4000x3000 source with an 800x600 request is wider
	 * than tall, so the factor is round(3000/600) = 5. A 2000x200 source gives round(0.33) = 0,
	 * which BitmapFactory treats as 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		if (uri != null) {
			ContentResolver resolver = context.getContentResolver();
			try {
				// A failure to open or decode is printed and yields a null bitmap. In bounds-only
				// mode the bitmap is null anyway, and only options is filled.
				InputStream inputStream = resolver.openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * With ratio 0, the height follows the source aspect: an 800x600 source with newWidth 400
	 * gives newHeight 300. A nonzero ratio is used only when newHeight is 0: newWidth 400 with
	 * ratio 2 gives 200.
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight, float ratio) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		if (ratio == 0) {
			float sourceRatio = width / height;
			LogUtils.debug("getResizedBitmap", "getResizedBitmap-radio:" + sourceRatio);
			newHeight = (int) (newWidth / sourceRatio);//根据固定宽度，自适应调整图片高度
		} else {
			if (newHeight == 0) {
				newHeight = (int) (newWidth / ratio);
			}
		}
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, false);
	}

	/**
	 * 根据内容来解析
	 */
	public static Bitmap decodeSampledUri(Context context, Uri uri, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// inJustDecodeBounds makes BitmapFactory set outWidth and outHeight without allocating
		// pixels. The flag must be cleared before the second, real decode.
		options.inJustDecodeBounds = true;
		decodeUri(context, uri, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		return decodeUri(context, uri, options);
	}
}
