package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The SDK's dialogs: no title, transparent window, the content view draws everything.
 */
public class DialogFactory {
	public static Dialog create(Context context) {
		Dialog dialog = new Dialog(context);
		// Must be requested before any content is added, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so no window frame is drawn behind the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}
}
