/*
 * Looks up the view holder's article container by id in a source view, and later clears it. Unbind
 * works once; a second call finds the target nulled and throws.
 */
package com.galvovex.daxinganlingrb.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.daxinganlingrb.R;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
   private HomePoliticalAdapter$ViewHolderItem target;

   public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter$ViewHolderItem target, View source) {
      this.target = target;
      // Fails if the id is absent or its view is not a LinearLayout; the quoted name labels that
      // error.
      target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      HomePoliticalAdapter$ViewHolderItem target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.listPoliticalArticlesContainer = null;
      }
   }
}
