/*
 * Manages a fresh Android Dialog on each show. show inflates a new view, wraps it in a new Dialog
 * and hooks the back key and dismissal. Dismissal calls release, which drops the view, so the next
 * show inflates it again.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the FN SDK's dialogs: inflate builds view (from getResId's layout unless overridden),
 * the back key goes to onBackPressed, and release runs on dismiss.
 */
public abstract class FNDialog {
	protected Context context;
	protected View view;
	private Dialog dialog;

	public FNDialog(Context context) {
		this.context = context;
	}

	protected abstract int getResId();

	protected void inflate() {
		view = LayoutInflater.from(context).inflate(getResId(), null);
	}

	protected void release() {
		view = null;
	}

	protected void onBackPressed() {
	}

	public void show() {
		inflate();
		dialog = new Dialog(context);
		dialog.setContentView(view);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
				// Only the key-up is acted on, so one press calls onBackPressed once. Returning
				// true also stops the Dialog's own back handling, so the dialog stays open unless
				// onBackPressed dismisses it; the default onBackPressed does nothing.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					onBackPressed();
					return true;
				}
				return false;
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				release();
			}
		});
		dialog.show();
	}

	public void dismiss() {
		// Does nothing before the first show, when no dialog exists yet.
		if (dialog != null)
			dialog.dismiss();
	}
}
