package com.welvaren.sdk.base.priase;

import android.content.DialogInterface;

/**
 * Closing the praise dialog without praising tells the listener it was cancelled.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
	final PraiseDialog praiseDialog;

	DismissListener(PraiseDialog praiseDialog) {
		this.praiseDialog = praiseDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The close time is recorded on every dismiss, praised or not.
		PraiseDialog.lastShownTime = System.currentTimeMillis();
		// Cancel is reported with code 1 only when no praise happened before the close.
		if (!PraiseDialog.praised && PraiseDialog.listener != null)
			PraiseDialog.listener.onCallback(1, "praise cancel", null);
	}
}
