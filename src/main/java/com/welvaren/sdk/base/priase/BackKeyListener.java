/*
 * Dismisses the dialog when the back key is released and reports the key as handled.
 */
package com.welvaren.sdk.base.priase;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the praise dialog.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the release acts; the press and every other key return false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
