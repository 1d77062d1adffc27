/*
 * Shows centred toasts through one shared Toast and builds alert dialogs: a message dialog with
 * confirm and more buttons, and an editable log dialog whose buttons copy or clear the log. Both
 * toast methods share the static toast and context, so each call overwrites the same toast's text
 * and duration.
 */
package com.welvaren.sdk.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.welvaren.sdk.LocalizedStrings;

public class UiUtils {
	private static Toast toast = null;
	private static Context context = null;
	private static int dialogTheme = 16777217;
	
	/**
	 * @Description:显示短时Toast。
	 */
	public static void showShortToast(Context context, String message) {

		// One Toast is reused per application context, so the static fields hold no Activity after
		// it is destroyed.
		if (UiUtils.context != context.getApplicationContext()) {
			UiUtils.context = context.getApplicationContext();
			toast = null;
		}

		if (toast == null) {
			toast = Toast.makeText(UiUtils.context, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);//居中
		}
		// The duration is set on every call because the shared toast may last have been shown as a
		// long one.
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(message);
		toast.show();
	}

	/**
	 * @Description:显示长时Toast。
	 */
	public static void showLongToast(Context context, String message) {
		// Same reset as in showShortToast: a different application context discards the cached
		// toast.
		if (UiUtils.context != context.getApplicationContext()) {
			UiUtils.context = context.getApplicationContext();
			toast = null;
		}
		if (toast == null) {
			toast = Toast.makeText(UiUtils.context, message,Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);//居中
		}

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setText(message);
		toast.show();
	}
	
	public static void showDialog(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		// An empty title is left out, while the message is always set as given.
		if( StringUtil.isNotEmpty(title) ) {
			builder.setTitle(title);
		}
		
		builder.setMessage(message);
		builder.setNegativeButton(LocalizedStrings.get("確定"), new DismissListener());
		builder.setPositiveButton(LocalizedStrings.get("更多"), new OpenMoreListener(context));
		builder.show();	
	}
	
	static void showLogDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		EditText editText = new EditText(context);
		editText.setText(message);
		// The text appears in an editable field, but the copy button copies the original message
		// and not any edits.
		builder.setView(editText);
		builder.setTitle(LocalizedStrings.get("儲值LOG"));
		builder.setPositiveButton(LocalizedStrings.get("複製"), new ClipboardCopyListener(context, message));
		builder.setNegativeButton(LocalizedStrings.get("清除"), new ClearLogListener(context));
		builder.show();	
	}
}
