/*
 * Shows the given URL in a WebView that fills a plain dialog with the given title.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import com.welvaren.net.WelvarenDialogListener;

/**
 * A web page of the publisher's site in a dialog.
 */
public class WebFormDialog {
	final Context context;
	final String url;

	public WebFormDialog(Context context, String url, WelvarenDialogListener listener) {
		this.context = context;
		this.url = url;
	}

	public void show(String tag, String title) {
		// Each call builds a new dialog and WebView, so two calls show two stacked dialogs.
		Dialog dialog = new Dialog(context);
		dialog.setTitle(title);
		WebView webView = new WebView(context);
		// Loading runs asynchronously, so the page fills in after the dialog is shown.
		webView.loadUrl(url);
		dialog.setContentView(webView);
		dialog.show();
	}
}
