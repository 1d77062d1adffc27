/*
 * Rates the game by opening its store listing, found from the app's own package name; no answer
 * goes to the listener.
 */
package com.welvaren.sdk.base.priase.rating;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.base.util.AppUtils;

/**
 * Opens the game's page in Google Play.
 */
public class GooglePlayRatingProvider implements RatingProvider {
	/**
	 * Nothing to prepare for this store.
	 */
	@Override
	public void init(Context context) {
	}

	@Override
	public void rate(Context context, WelvarenParameters parameters, SsjjHaiWaiListener listener) {
		AppUtils.openMarket(context, context.getPackageName());
	}
}
