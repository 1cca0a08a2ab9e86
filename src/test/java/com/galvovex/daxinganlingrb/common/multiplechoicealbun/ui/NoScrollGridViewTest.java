/*
 * Checks that NoScrollGridView inside a ScrollView measures every row rather than only a viewport.
 * Twenty items in two columns make ten rows, placed in a ScrollView 300 pixels square.
 */
package com.galvovex.daxinganlingrb.common.multiplechoicealbun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NoScrollGridViewTest {

	@Test
	public void measuresAllRowsInsideScrollView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NoScrollGridView grid = new NoScrollGridView(activity, null);
		grid.setNumColumns(2);
		grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(20, "item")));
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(grid);
		int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
		// ScrollView measures its child with an unspecified height, which is the case the grid
		// must grow for.
		scrollView.measure(exactly, exactly);
		scrollView.layout(0, 0, 300, 300);

		// All twenty children are laid out, not just those that fit in 300 pixels, and the
		// measured height must cover all ten rows.
		assertEquals(20, grid.getChildCount());
		int rowHeight = grid.getChildAt(0).getHeight();
		assertTrue(rowHeight > 0);
		assertTrue(grid.getMeasuredHeight() >= 10 * rowHeight);
	}
}
