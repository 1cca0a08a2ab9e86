/*
 * A Dialog subclass that adds nothing beyond the context constructor.
 */
package com.galvovex.daxinganlingrb.widget.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {

	public MaterialDialog(Context context) {
		super(context);
	}
}
