/*
 * Clears DebugLog's kept lines, confirms with a short toast and closes the dialog.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welvaren.sdk.LocalizedStrings;

/**
 * The log dialog's clear button: empties the kept log.
 */
final class ClearLogListener implements DialogInterface.OnClickListener {
	final Context context;

	ClearLogListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DebugLog.clear();
		// The toast is made from the stored context rather than the dialog, so it still shows once
		// the dialog is gone.
		Toast.makeText(context, LocalizedStrings.get("已清除"), Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
}
