/*
 * Expects a SeeLiving under the "seeLiving" extra. Launched without that extra, onCreate throws a
 * NullPointerException when it reads the title.
 */
package com.galvovex.daxinganlingrb.newsdetail;

import android.app.Activity;
import android.os.Bundle;

import com.galvovex.daxinganlingrb.newsdetail.bean.SeeLiving;

/**
 * The live item that a reminder notification opens; it shows the item's title.
 */
public class LivingListItemDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SeeLiving seeLiving = (SeeLiving) getIntent().getSerializableExtra("seeLiving");
		setTitle(seeLiving.title);
	}
}
