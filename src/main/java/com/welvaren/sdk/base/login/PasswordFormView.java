package com.welvaren.sdk.base.login;

import android.content.Context;

/**
 * The password recovery page: the account's mail address.
 */
public class PasswordFormView extends LoginViewBase {
	public final InputField inputField;

	public PasswordFormView(Context ctx) {
		super(ctx);
		inputField = new InputField(ctx, "\u90f5\u7bb1", false);
		// The field goes into container, above the auxiliary row.
		container.addView(inputField);
	}
}
