package com.welvaren.sdk.base.login;

import android.content.Context;

/**
 * The password recovery page: the account's mail address.
 */
public class PasswordFormView extends LoginViewBase {
	public final InputField inputField;

	public PasswordFormView(Context ctx) {
		super(ctx);
		inputField = new InputField(ctx, "e-mail", false);
		container.addView(inputField);
	}
}
