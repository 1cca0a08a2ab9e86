/*
 * Reads the device's image library through the MediaStore provider, newest first by DATE_ADDED.
 * loadAlbums returns a catch-all item, then one AlbumItem per distinct bucket, ordered by each
 * bucket's newest image. The two path loaders return file paths, either across all images or
 * within one bucket, and keep only files that still exist.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvovex.daxinganlingrb.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 专辑加载器
 */
public class AlbumLoader {

	/**
	 * Of these columns, only DATA, BUCKET_ID and BUCKET_DISPLAY_NAME are read in this class.
	 */
	public static final String[] PROJECTION = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.MINI_THUMB_MAGIC, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID };

	public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

	/**
	 * Returns null when context is null. A null cursor leaves only the catch-all item.
	 */
	public static List<AlbumItem> loadAlbums(Context context) {
		List<AlbumItem> albumItemList = null;
		if (context != null) {
			albumItemList = new ArrayList<AlbumItem>();
			albumItemList.add(AlbumItem.createAllAlbum(context));
			Cursor cursor = queryImages(context, imageUri);
			if (cursor != null) {
				// The cast holds because the list was created as an ArrayList just above. The
				// caller, not addDistinctAlbums, closes the cursor.
				addDistinctAlbums(cursor, (ArrayList<AlbumItem>) albumItemList);
				cursor.close();
			}
		}
		return albumItemList;
	}

	public static Cursor queryImages(Context context, Uri uri) {
		return context.getContentResolver().query(uri, PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
	}

	public static void addDistinctAlbums(Cursor cursor, ArrayList<AlbumItem> albumItemList) {
		Set<String> albumIdSet = new HashSet<String>();
		final int columnBucketId = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
		final int columnBucketDisplayName = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
		if (cursor.moveToFirst()) {
			do {
				try {
					String albumId = cursor.getString(columnBucketId);
					// Set.add returns false for a bucket already seen, so only the bucket's first
					// and newest row creates an item. A null bucket id is kept once, like any
					// other value.
					if (albumIdSet.add(albumId)) {
						albumItemList.add(new AlbumItem(albumId, cursor.getString(columnBucketDisplayName)));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
	}

	public static ArrayList<String> loadAllImagePaths(Activity activity) {
		ArrayList<String> imgPathList = new ArrayList<String>();
		String orderBy = MediaStore.Images.Media.DATE_ADDED + " desc";
		Cursor cursor = activity.getContentResolver().query(imageUri, PROJECTION, null, null, orderBy);
		String imgPath = "";
		// Rows with an empty DATA path, or whose file is no longer on disk, are left out.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			imgPath = cursor.getString(dataColumnIndex);
			if (!StringUtils.isEmpty(imgPath)) {
				File file = new File(imgPath);
				if (file.exists()) {
					imgPathList.add(imgPath);
				}
			}

		}
		cursor.close();
		return imgPathList;
	}

	/**
	 * 获得某一类型的图片的资源路径
	 */
	public static ArrayList<String> loadImagePathsForBucket(Activity activity, String bucketId) {
		ArrayList<String> imgPathList = new ArrayList<String>();
		String orderBy = MediaStore.Images.Media.DATE_ADDED + " desc";
		// The bucket id is bound through the placeholder rather than concatenated into the SQL.
		String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
		String[] selectionArgs = { bucketId };
		Cursor cursor = activity.getContentResolver().query(imageUri, PROJECTION, selection, selectionArgs, orderBy);
		String imgPath = "";
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			imgPath = cursor.getString(dataColumnIndex);
			if (!StringUtils.isEmpty(imgPath)) {
				File file = new File(imgPath);
				if (file.exists()) {
					imgPathList.add(imgPath);
				}
			}
		}
		cursor.close();
		return imgPathList;
	}
}
