/*
 * Checks AlbumLoader against a fake images provider registered under the media authority. setUp
 * creates three real temporary files and adds four rows across buckets b1 and b2; one row names a
 * file that is never created. The row list is static and shared by every query, so setUp clears it
 * first.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.galvovex.daxinganlingrb.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumLoaderTest {

	/**
	 * MediaStore's images table: serves the rows in their order, filtered on a bucket id argument.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Each row must match the loader's projection column for column, because
		 * MatrixCursor.addRow throws when the number of values differs from the number of columns.
		 */
		static final List<Object[]> rows = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows) {
				// The selection text is ignored and only the first argument is compared with the
				// fifth value, so "b1" keeps rows 1, 3 and 4. Null arguments return every row.
				if (args == null || args[0].equals(row[4])) {
					cursor.addRow(row);
				}
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each test gets a fresh created and resumed activity, whose managed cursors the second test
	 * inspects.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private String camera1, screen, camera2;

	@Before
	public void setUp() throws Exception {
		camera1 = folder.newFile("c1.jpg").getPath();
		screen = folder.newFile("s.jpg").getPath();
		camera2 = folder.newFile("c2.jpg").getPath();
		MediaProvider.rows.clear();
		MediaProvider.rows.add(new Object[] { 1, 0, camera1, "Camera", "b1" });
		MediaProvider.rows.add(new Object[] { 2, 0, screen, "Screens", "b2" });
		MediaProvider.rows.add(new Object[] { 3, 0, folder.getRoot() + "/gone.jpg", "Camera", "b1" });
		MediaProvider.rows.add(new Object[] { 4, 0, camera2, "Camera", "b1" });
		// MediaStore content URIs use the "media" authority, so the loader's queries reach this
		// provider instead of the platform's.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	@Test
	public void loadAlbumsGivesAllThenEachBucketOnce() {
		List<AlbumItem> albums = AlbumLoader.loadAlbums(activity);

		// An all-images entry with a null bucket id comes first. Each bucket then appears once, in
		// first-row order, although b1 has three rows.
		assertEquals(3, albums.size());
		assertNull(albums.get(0).getBucketId());
		assertEquals(activity.getString(R.string.album_all), albums.get(0).getDisplayName());
		assertEquals("b1", albums.get(1).getBucketId());
		assertEquals("Camera", albums.get(1).getDisplayName());
		assertEquals("b2", albums.get(2).getBucketId());
		assertEquals("Screens", albums.get(2).getDisplayName());
		// A null context yields null, not an empty list.
		assertNull(AlbumLoader.loadAlbums(null));
	}

	@Test
	public void imagePathsKeepExistingFilesInRowOrder() {
		// The missing gone.jpg is dropped from both lists while the other paths keep row order:
		// all three real files first, then b1's two.
		assertEquals(Arrays.asList(camera1, screen, camera2), AlbumLoader.loadAllImagePaths(activity));
		assertEquals(Arrays.asList(camera1, camera2), AlbumLoader.loadImagePathsForBucket(activity, "b1"));
		// The activity would query a cursor that it still manages again when it restarts.
		for (Cursor cursor : shadowOf(activity).getManagedCursors()) {
			assertFalse(cursor.isClosed());
		}
	}
}
