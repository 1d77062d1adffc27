package com.welvaren.sdk.base.login.changeregion.view;

/**
 * The choices of the account-not-found page.
 */
public interface RegionCallback {
	/**
	 * Called when the switch-region button is clicked.
	 */
	void onSwitchRegion();

	/**
	 * Called when the re-enter button is clicked.
	 */
	void onReenter();
}
