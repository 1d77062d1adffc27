package com.welvaren.sdk.base.login;

import android.content.Context;

/**
 * The base of the login pages outside this package; the same view as LoginViewBase.
 */
public class BaseLoginView extends LoginViewBase {
	public BaseLoginView(Context ctx) {
		// Adds nothing to LoginViewBase, so both construct and lay out the same way.
		super(ctx);
	}
}
