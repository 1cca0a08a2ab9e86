/*
 * Holds the one layout that political article rows go into; its ButterKnife binding sets and
 * clears it.
 */
package com.galvovex.daxinganlingrb.home.ui.adapter;

import android.widget.LinearLayout;

class HomePoliticalAdapter$ViewHolderItem {
   LinearLayout listPoliticalArticlesContainer;
}
