/*
 * Dialog button handler that copies a fixed text to the clipboard, shows a short confirming toast,
 * and closes the dialog.
 */
package com.welvaren.sdk.base.util;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welvaren.sdk.LocalizedStrings;

final class ClipboardCopyListener implements DialogInterface.OnClickListener {
	final Context context;
	final String text;

	ClipboardCopyListener(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			manager.setText(text);
			Toast.makeText(context, LocalizedStrings.get("已經複製到剪貼板"), Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		} catch (Exception e) {
			// The dialog is dismissed even when the clipboard service or the toast throws, so the
			// button never leaves it open.
			dialog.dismiss();
		}
	}
}
