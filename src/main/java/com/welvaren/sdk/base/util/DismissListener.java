/*
 * A button handler that only closes the dialog it belongs to.
 */
package com.welvaren.sdk.base.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
