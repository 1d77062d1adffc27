/*
 * Replaces the current dialog with a log dialog holding DebugLog's text as it stands at the click.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The "more" button: shows the kept log.
 */
final class OpenMoreListener implements DialogInterface.OnClickListener {
	final Context context;

	OpenMoreListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed first so the log dialog does not stack over this one.
		dialog.dismiss();
		UiUtils.showLogDialog(context, DebugLog.getLog());
	}
}
