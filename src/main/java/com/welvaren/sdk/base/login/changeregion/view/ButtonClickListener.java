package com.welvaren.sdk.base.login.changeregion.view;

import android.view.View;

/**
 * Tells the page's callback which of its two buttons was clicked.
 */
final class ButtonClickListener implements View.OnClickListener {
	final AccountNotFoundView view;

	ButtonClickListener(AccountNotFoundView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// With no callback set every click is ignored; views other than the two buttons are
		// ignored too.
		if (view.callback == null)
			return;
		if (v == view.switchRegionButton)
			view.callback.onSwitchRegion();
		else if (v == view.reenterButton)
			view.callback.onReenter();
	}
}
