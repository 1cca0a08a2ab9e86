/*
 * Serializable record of one reminder: the file and link ids, the title shown in the notification,
 * and the alarm time in epoch milliseconds passed to AlarmManager. AlarmScheduler carries it as
 * JSON, and ReminderDbHelper stores it as a table row.
 */
package com.galvovex.daxinganlingrb.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable{

	private int fileID;
	private String title;
	private int linkID;
	private long alarm;


	public long getAlarm() {
		return alarm;
	}

	public void setAlarm(long alarm) {
		this.alarm = alarm;
	}

	public int getFileID() {
		return fileID;
	}

	public void setLinkID(int linkID) {
		this.linkID = linkID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	public int getLinkID() {
		return linkID;
	}

    public void setFileId(int fileID) {
        this.fileID = fileID;
    }
}
