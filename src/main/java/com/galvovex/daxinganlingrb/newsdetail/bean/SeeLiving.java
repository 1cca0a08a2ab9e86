/*
 * Serializable, so intents can carry it as an extra.
 */
package com.galvovex.daxinganlingrb.newsdetail.bean;

import java.io.Serializable;

public class SeeLiving implements Serializable {
	public String fileId;
	public String linkID;
	public String title;
}
