package com.welvaren.sdk.base.ui;

import android.content.Context;

import com.welvaren.net.WelvarenDialogListener;

/**
 * Opens a page of the publisher's site (help, customer service) over the game.
 */
public class WebPageLauncher {
	public static void open(Context context, String url, String title, WelvarenDialogListener listener) {
		// Every page opens in a new dialog under the tag "page".
		new WebFormDialog(context, url, listener).show("page", title);
	}
}
