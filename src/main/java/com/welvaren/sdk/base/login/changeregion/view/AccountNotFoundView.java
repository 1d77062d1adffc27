/*
 * Builds the login-flow screen shown when an account is not found: inside the inherited container
 * it stacks a centered single-line message and, below it, a vertical column of two full-width
 * buttons, while the inherited auxiliary view is hidden. Both buttons report clicks to one shared
 * ButtonClickListener built with this view. The RegionCallback passed to setCallback sits in a
 * package-private field next to the two buttons, so code in the same package can reach all three.
 */
package com.welvaren.sdk.base.login.changeregion.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.ui.DisplayUtils;
import com.welvaren.sdk.base.login.BaseLoginView;

/**
 * @Description：[账户不存在界面View]
 */

public class AccountNotFoundView extends BaseLoginView {

    private TextView messageView;
    Button switchRegionButton;
    Button reenterButton;
    /**
     * Stays null until setCallback is called; the constructor never sets it.
     */
    RegionCallback callback = null;

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    public AccountNotFoundView(Context ctx) {
        super(ctx);
        // Initialized with this context before the first DisplayUtils.toPx call below, so every
        // size conversion in this layout runs after initialization.
        DisplayUtils.init(ctx);
        auxiliaryView.setVisibility(View.GONE);

        // One base spacing unit: it is the margin on each side of both buttons, the margin above
        // and below the message, and, tripled, the top padding of the button column (7 becomes 21
        // before conversion).
        int m = DisplayUtils.toPx(7.0f);

        messageView = new TextView(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = m;
        lp.topMargin = m;
        messageView.setText(LocalizedStrings.get("帳號不存在！"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(20.0f));
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.BLACK);
        messageView.setSingleLine(true);
        messageView.setLayoutParams(lp);
        container.addView(messageView);

        // Two equal gradient stops give a solid fill: white for the re-enter button, which also
        // gets a 0.5-unit grey stroke, and orange for the switch-region button, both with 3-unit
        // rounded corners.
        GradientDrawable buttonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0xFFFFFFFF, 0xFFFFFFFF
        });
        GradientDrawable buttonCGBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0xFFEA6E00, 0xFFEA6E00
        });
        buttonBackground.setCornerRadius(DisplayUtils.toPx(3.0f));
        int border = DisplayUtils.toPx(0.5f);
        buttonBackground.setStroke(border, 0xFF8D8D8D);
        buttonCGBackground.setCornerRadius(DisplayUtils.toPx(3.0f));

        LinearLayout buttonLl = new LinearLayout(ctx);
        LinearLayout.LayoutParams bllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLl.setGravity(Gravity.CENTER);
        buttonLl.setPadding(0, m + m + m, 0, 0);
        buttonLl.setOrientation(LinearLayout.VERTICAL);
        buttonLl.setLayoutParams(bllp);

        switchRegionButton = new Button(ctx);
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        slp.leftMargin = m;
        slp.topMargin = m;
        slp.rightMargin = m;
        slp.bottomMargin = m;
        switchRegionButton.setTextColor(Color.WHITE);
        switchRegionButton.setBackgroundDrawable(buttonCGBackground);
        switchRegionButton.getPaint().setFakeBoldText(true);
        switchRegionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(18.0f));
        switchRegionButton.setText(LocalizedStrings.get("切換大區"));
        // Uses the same listener instance as the re-enter button below.
        switchRegionButton.setOnClickListener(clickListener);
        switchRegionButton.setLayoutParams(slp);
        buttonLl.addView(switchRegionButton);

        reenterButton = new Button(ctx);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.leftMargin = m;
        rlp.topMargin = m;
        rlp.rightMargin = m;
        rlp.bottomMargin = m;
        reenterButton.setTextColor(Color.GRAY);
        reenterButton.setBackgroundDrawable(buttonBackground);
        reenterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(18.0f));
        reenterButton.setText(LocalizedStrings.get("重新輸入"));
        reenterButton.getPaint().setFakeBoldText(true);
        reenterButton.setOnClickListener(clickListener);
        reenterButton.setLayoutParams(rlp);
        buttonLl.addView(reenterButton);


        // Added after the message, so the buttons appear below it in the container.
        container.addView(buttonLl);
    }

    /**
     * Replaces any callback set earlier; passing null clears it.
     */
    public void setCallback(RegionCallback listener) {
        this.callback = listener;
    }

}
