package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.welvaren.net.WelvarenDialogListener;

/**
 * A web page of the publisher's site in a dialog; the listener, if any, hears when it closes.
 */
public class WebFormDialog {
	final Context context;
	final String url;
	final WelvarenDialogListener listener;

	public WebFormDialog(Context context, String url, WelvarenDialogListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
	}

	public Dialog show(String tag, String title) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(title);
		WebView webView = new WebView(context);
		webView.setTag(tag);
		webView.loadUrl(url);
		dialog.setContentView(webView);
		if (listener != null)
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					listener.onCancel();
				}
			});
		dialog.show();
		return dialog;
	}
}
