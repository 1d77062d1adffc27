/*
 * Builds the account page on top of LoginViewBase, with two input fields in the container. Each
 * button reports its action code to the given listener: 1000 and 8 sit in the container, and the
 * rest go into auxiliaryView.
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.net.Welvaren;

/**
 * The account page: name and password, login and register, the other networks, and the guest
 * login (or, when switching account, the logout).
 */
public class AccountFormView extends LoginViewBase {
	public final InputField accountInput;
	public final InputField passwordInput;

	public AccountFormView(Context ctx, LoginActionListener listener, int mode) {
		super(ctx);
		accountInput = new InputField(ctx, "\u5e33\u865f", false);
		passwordInput = new InputField(ctx, "\u5bc6\u78bc", true);
		container.addView(accountInput);
		container.addView(passwordInput);
		// The name kept by handleWrongPassword is filled in, so a retry does not need it typed
		// again.
		if (LoginManager.lastAccountName != null)
			accountInput.editText.setText(LoginManager.lastAccountName);
		addButton(container, "\u767b\u5165", listener, 1000);
		addButton(container, "\u8a3b\u518a", listener, 8);
		addButton(auxiliaryView, "Facebook", listener, 1001);
		addButton(auxiliaryView, "Google", listener, 1002);
		// The VK button appears only when the region string is exactly "7".
		if ("7".equals(Welvaren.mRegion))
			addButton(auxiliaryView, "VK", listener, 1003);
		addButton(auxiliaryView, "\u5176\u4ed6\u65b9\u5f0f", listener, 1006);
		// MODE_BIND gets neither of these buttons.
		if (mode == LoginManager.MODE_LOGIN)
			addButton(auxiliaryView, "\u904a\u5ba2\u767b\u5165", listener, 1008);
		else if (mode == LoginManager.MODE_SWITCH)
			addButton(auxiliaryView, "\u767b\u51fa", listener, 1004);
		addButton(auxiliaryView, "\u95dc\u9589", listener, 1005);
	}

	public void refresh() {
		invalidate();
	}
}
