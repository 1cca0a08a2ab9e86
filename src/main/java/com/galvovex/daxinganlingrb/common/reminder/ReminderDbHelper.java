/*
 * Persists reminders in a SQLite table that shares the database's name, with the columns fileId,
 * title, linkId and alarm. One helper per process is shared through getInstance, and every read
 * and write goes through openDatabase. AlarmScheduler and AlarmRestoreOnRebootService read rows
 * through getAllReminders, and AlarmScheduler.cancelAlarm removes them by fileId.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.galvovex.common.util.LogUtils;
import com.galvovex.daxinganlingrb.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

public class ReminderDbHelper extends SQLiteOpenHelper {

	static private ReminderDbHelper instance;
	private static final String DB_NAME = "dxalrb_remind_db";
	private static final int DB_VERSION = 502;
	private final Context context;
	/**
	 * openDatabase returns this when opening throws IllegalStateException. No method in this class
	 * assigns it.
	 */
	private SQLiteDatabase fallbackDatabase;

	public ReminderDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	public static synchronized ReminderDbHelper getInstance() {
		Context appContext = ReaderApplication.getInstace().getApplicationContext();
		return getInstanceFor(appContext);
	}

	/**
	 * The first call's context is kept. Later calls return the existing helper, whatever context
	 * they pass.
	 */
	public static synchronized ReminderDbHelper getInstanceFor(Context context) {
		if (instance == null) {
			instance = new ReminderDbHelper(context);
		}
		return instance;
	}

	public ReminderBean insertReminder(ReminderBean note) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("fileId", note.getFileID());
		values.put("title", note.getTitle());
		values.put("linkId", note.getLinkID());
		values.put("alarm", note.getAlarm());
		// The table declares no unique column, so CONFLICT_REPLACE has nothing to replace.
		// Inserting the same fileId twice leaves two rows, and deleteReminder removes both.
		db.insertWithOnConflict(DB_NAME, "creation", values, SQLiteDatabase.CONFLICT_REPLACE);
		db.setTransactionSuccessful();
		db.endTransaction();
		return note;
	}

	/**
	 * Delete given note.
	 */
	public boolean deleteReminder(ReminderBean note) {
		SQLiteDatabase db = openDatabase(true);

		int rows = db.delete(DB_NAME, "fileId = ?", new String[] { String.valueOf(note.getFileID()) });
		// Returns true only when exactly one row was removed. A fileId with no rows returns false,
		// and so does a fileId with two rows, even though both rows were deleted.
		if (rows != 1) {
			return false;
		}
		return true;
	}

	/**
	 * Get all notes.
	 */
	public List<ReminderBean> getAllReminders() {
		// Rows with fileId 0 or a null title are left out. The leading space is needed because
		// queryReminders appends this text directly after the table name.
		String condition = " WHERE fileId IS NOT 0 AND title IS NOT NULL";
		return queryReminders(condition);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtils.debug("ReminderDbHelper-onCreate", "Database creation");
		// alarm is declared varchar, so SQLite gives it text affinity and stores the long as text.
		// queryReminders reads it back with getLong.
		db.execSQL("create table " + DB_NAME + "("
				+ "fileId int,"
				+ "title varchar(100)," + "linkId int," + "alarm varchar(100)" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.debug("ReminderDbHelper-onCreate", "Database onUpgrade" + "oldV:" + oldVersion + "......." + " newV:" + newVersion);
		// An upgrade adds linkId only to a table made before onCreate created that column.
		Cursor columns = db.rawQuery("SELECT * FROM " + DB_NAME + " LIMIT 0", null);
		// A LIMIT 0 query returns no rows but still exposes the column names, which is how this
		// check detects linkId.
		boolean hasLinkId = columns.getColumnIndex("linkId") >= 0;
		columns.close();
		if (newVersion > oldVersion && !hasLinkId) {
			db.execSQL("ALTER TABLE " + DB_NAME +
					" ADD COLUMN linkId INTEGER DEFAULT 0");
		}
	}

	public SQLiteDatabase getDatabase() {
		return openDatabase(false);
	}

	/**
	 * getReadableDatabase normally returns a writable database. A writable request throws only
	 * when the database could be opened read-only.
	 */
	public SQLiteDatabase openDatabase(boolean writable) {
		try {
			SQLiteDatabase db = getReadableDatabase();
			if (writable && db.isReadOnly())
				throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
			return db;
		} catch (IllegalStateException ex) {
			// database not accessible: fall back to the stored instance
			return fallbackDatabase;
		}
	}

	public List<ReminderBean> queryReminders(String condition) {
		List<ReminderBean> result = new ArrayList<ReminderBean>();

		// condition is appended as is, so it must be empty or begin with a space.
		String query = "SELECT fileId,title,linkId,alarm FROM " + DB_NAME + condition;

		Cursor cursor = null;
		try {
			cursor = getDatabase().rawQuery(query, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ReminderBean note = new ReminderBean();
					note.setFileId(cursor.getInt(0));
					note.setTitle(cursor.getString(1));
					note.setLinkID(cursor.getInt(2));
					note.setAlarm(cursor.getLong(3));
					result.add(note);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
        LogUtils.info("getNotes", "Query: Retrieval finished!");
		return result;
	}
}
