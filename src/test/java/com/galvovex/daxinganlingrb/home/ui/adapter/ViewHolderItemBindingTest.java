/*
 * Inflates the real item layout and binds a ViewHolderItem through its _ViewBinding class. The
 * test checks that the field takes the layout's container view, is cleared on unbind, and that a
 * second unbind throws IllegalStateException.
 */
package com.galvovex.daxinganlingrb.home.ui.adapter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import com.galvovex.daxinganlingrb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderItemBindingTest {

	@Test
	public void bindsContainerAndUnbindsOnce() {
		View item = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_home_political, null);
		HomePoliticalAdapter$ViewHolderItem holder = new HomePoliticalAdapter$ViewHolderItem();
		HomePoliticalAdapter$ViewHolderItem_ViewBinding binding = new HomePoliticalAdapter$ViewHolderItem_ViewBinding(holder, item);

		assertSame(item.findViewById(R.id.list_political_articles_container), holder.listPoliticalArticlesContainer);
		// unbind nulls the bound field and marks the binding as spent.
		binding.unbind();
		assertNull(holder.listPoliticalArticlesContainer);
		assertThrows(IllegalStateException.class, binding::unbind);
	}
}
