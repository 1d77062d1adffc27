/*
 * A store's rating flow: init prepares it with a context, and rate opens it for the game's
 * parameters.
 */
package com.welvaren.sdk.base.priase.rating;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.WelvarenParameters;

/**
 * One app store's rating page.
 */
public interface RatingProvider {
	void init(Context context);

	void rate(Context context, WelvarenParameters parameters, SsjjHaiWaiListener listener);
}
