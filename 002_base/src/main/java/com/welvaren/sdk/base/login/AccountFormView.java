package com.welvaren.sdk.base.login;

import android.content.Context;

/**
 * The account page: name and password.
 */
public class AccountFormView extends LoginViewBase {
	public final InputField accountInput;
	public final InputField passwordInput;

	public AccountFormView(Context ctx) {
		super(ctx);
		accountInput = new InputField(ctx, "account", false);
		passwordInput = new InputField(ctx, "password", true);
		container.addView(accountInput);
		container.addView(passwordInput);
	}

	public void refresh() {
		invalidate();
	}
}
