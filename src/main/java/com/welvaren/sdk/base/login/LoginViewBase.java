package com.welvaren.sdk.base.login;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.ui.DisplayUtils;

/**
 * One page of the login dialog: a white card whose container holds the page's views, with an
 * auxiliary row under it.
 */
public class LoginViewBase extends LinearLayout {
	public final LinearLayout container;
	public final LinearLayout auxiliaryView;

	public LoginViewBase(Context ctx) {
		super(ctx);
		// DisplayUtils.init runs before toPx is used below.
		DisplayUtils.init(ctx);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// The same padding, from DisplayUtils.toPx(12.0f), applies on all four sides.
		int m = DisplayUtils.toPx(12.0f);
		setPadding(m, m, m, m);
		container = new LinearLayout(ctx);
		container.setOrientation(VERTICAL);
		// container comes before auxiliaryView, so the auxiliary row always sits under the page's
		// own views.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		auxiliaryView = new LinearLayout(ctx);
		auxiliaryView.setOrientation(VERTICAL);
		addView(auxiliaryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * A labelled text field; password fields hide their text.
	 */
	public static class InputField extends LinearLayout {
		public final EditText editText;

		public InputField(Context ctx, String hint, boolean password) {
			super(ctx);
			editText = new EditText(ctx);
			editText.setHint(LocalizedStrings.get(hint));
			// Single line, so Enter does not add a line break to names or passwords.
			editText.setSingleLine(true);
			editText.setTextColor(Color.BLACK);
			if (password)
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * A button of the page that reports its action code to the listener.
	 */
	protected Button addButton(ViewGroup parent, String text, final LoginActionListener listener, final int action) {
		Button button = new Button(getContext());
		button.setText(LocalizedStrings.get(text));
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The action is fixed when the button is made, so every click reports the same
				// code.
				listener.doSubmit(action);
			}
		});
		parent.addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return button;
	}
}
