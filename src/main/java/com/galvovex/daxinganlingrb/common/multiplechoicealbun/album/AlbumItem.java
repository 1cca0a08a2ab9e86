/*
 * Immutable pair of a media-store bucket id and its display name. createAllAlbum builds the
 * catch-all entry with a null bucket id and a localized label. toString returns the name, so a
 * list adapter that relies on toString shows it.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.album;

import android.content.Context;

import com.galvovex.daxinganlingrb.R;

/**
 * 专辑Item
 */
public class AlbumItem {
	private final String bucketId;
	private final String displayName;

	public AlbumItem(String bucketId, String displayName) {
		this.bucketId = bucketId;
		this.displayName = displayName;
	}

	public static AlbumItem createAllAlbum(Context context) {
		return new AlbumItem(null, context.getString(R.string.album_all));
	}

	public String getBucketId() {
		return bucketId;
	}

	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
