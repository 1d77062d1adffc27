package com.welvaren.net;

import android.os.Bundle;

/**
 * Result of a Welvaren dialog such as the login dialog.
 */
public interface WelvarenDialogListener {
	/**
	 * Receives the dialog's result values; which keys are present depends on the dialog that
	 * finished.
	 */
	void onComplete(Bundle values);

	void onCancel();

	void onError(DialogError error);

	void onWelvarenException(WelvarenException exception);
}
