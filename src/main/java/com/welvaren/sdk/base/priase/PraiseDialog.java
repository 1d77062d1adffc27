/*
 * Builds and shows the in-game rating prompt: a rounded white card with a title, a short message
 * and two side-by-side buttons, one for feedback and one for praise. Its state lives in static
 * fields that PraiseClickListener reads directly: the context, the dialog, the caller's listener,
 * the praised flag and the two button references. Each showDialog call rebuilds the whole view
 * tree and dialog and overwrites those fields, so the click listener recognizes only the buttons
 * of the most recent dialog. Sizes go through DisplayUtils.toPx and switch between two sets
 * depending on ScreenUtils.isLargeScreen.
 */
package com.welvaren.sdk.base.priase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DisplayUtils;
import com.welvaren.sdk.common.util.ScreenUtils;

/**
 * 应用评价对话框类
 */
public class PraiseDialog {

    /**
     * Created lazily by getInstance; the instance itself carries no data, since every field of
     * this class is static.
     */
    private static PraiseDialog instance = null;
    static Context appContext;
    static Dialog dialog = null;
    static SsjjHaiWaiListener listener;
    /**
     * Reset to false at the start of each showDialog and set to true only by a click on the praise
     * button.
     */
    static boolean praised = false;
    static Button praiseButton;
    static Button feedbackButton;
    /**
     * Reassigned twice per showDialog, first for the feedback button and then for the praise
     * button, so afterwards it holds the praise button's drawable while the feedback button keeps
     * the first one.
     */
    private static GradientDrawable buttonBackground;

    private static boolean largeScreen = true;
    static long lastShownTime = 0L;

    private static DialogInterface.OnKeyListener backKeyListener = new BackKeyListener();
    private static View.OnClickListener clickListener = new PraiseClickListener();

    /**
     * 获取单例实例
     * @return
     */
    public static PraiseDialog getInstance() {
        if (instance == null) {
            // The unsynchronized check skips locking once the instance exists; the second check
            // inside the lock keeps two racing callers from both creating one.
            synchronized (PraiseDialog.class) {
                if (instance == null) {
                    instance = new PraiseDialog();
                }
            }
        }
        return instance;
    }

    /**
     * 显示应用评价对话框
     */
    public void showDialog(Context context, SsjjHaiWaiListener listener) {
        PraiseDialog.listener = listener;
        // Cleared before the new dialog is built, so a praise from an earlier showing does not
        // carry over.
        praised = false;

        appContext = context;
        DisplayUtils.init(context);
        largeScreen = ScreenUtils.isLargeScreen(context);

        FrameLayout flPraise = new FrameLayout(appContext);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flPraise.setBackgroundColor(Color.TRANSPARENT);
        flPraise.setLayoutParams(flp);

        LinearLayout ll = new LinearLayout(appContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lllp;

        // The card is 420×280 units on large screens and 320×220 otherwise; on large screens the
        // children fill the height exactly: 30 top margin + 100 title + 40 message + 20 margin +
        // 25 margin + 65 buttons = 280.
        if (largeScreen) {
            lllp = new LinearLayout.LayoutParams(DisplayUtils.toPx(420.0f), DisplayUtils.toPx(280.0f));
        }
        else {
            lllp = new LinearLayout.LayoutParams(DisplayUtils.toPx(320.0f), DisplayUtils.toPx(220.0f));
        }
        ll.setLayoutParams(lllp);

        int radius = DisplayUtils.toPx(10.0f);
        GradientDrawable llBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0xFFFFFFFF, 0xFFFFFFFF
        });
        llBg.setCornerRadius(radius);
        ll.setBackgroundDrawable(llBg);

        TextView title = new TextView(appContext);
        LinearLayout.LayoutParams llp;
        if (largeScreen) {
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(100.0f));
            llp.topMargin = DisplayUtils.toPx(30.0f);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(28.0f));
        }
        else {
            llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(80.0f));
            llp.topMargin = DisplayUtils.toPx(15.0f);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(18.0f));
        }
        title.setGravity(Gravity.CENTER);
        title.setLayoutParams(llp);
        title.setTextColor(0xFF000000);
        title.getPaint().setFakeBoldText(true);
        title.setText(LocalizedStrings.get("喜歡我們遊戲嗎？"));

        TextView content = new TextView(appContext);
        LinearLayout.LayoutParams lpc;
        if (largeScreen) {
            lpc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(40.0f));
            lpc.bottomMargin = DisplayUtils.toPx(20.0f);
            content.setPadding(DisplayUtils.toPx(18.0f), 0, DisplayUtils.toPx(18.0f), 0);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(18.0f));
        }
        else {
            lpc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(40.0f));
            lpc.bottomMargin = DisplayUtils.toPx(10.0f);
            content.setPadding(DisplayUtils.toPx(10.0f), 0, DisplayUtils.toPx(10.0f), 0);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(15.0f));
        }
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setLayoutParams(lpc);
        content.setTextColor(0xFFA3A3A3);
        content.setText(LocalizedStrings.get("您的鼓勵能讓更多玩家發現我們！"));

        Button cancel = new Button(appContext);
        LinearLayout.LayoutParams lpCancel;
        if (largeScreen) {
            lpCancel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(65.0f));
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(20.0f));
        }
        else {
            lpCancel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(55.0f));
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(15.0f));
            cancel.setGravity(Gravity.CENTER);
        }
        lpCancel.gravity = Gravity.BOTTOM;
        // Both buttons are MATCH_PARENT with weight 1 in a horizontal row, so each ends up at half
        // the row: for a row width W the two measure 2W, and the shortfall of W is split evenly,
        // leaving W − W/2 = W/2 each.
        lpCancel.weight = 1.0f;
        cancel.setLayoutParams(lpCancel);
        cancel.setTextColor(0xFF8C8C8C);
        cancel.setText(LocalizedStrings.get("去吐槽"));

        buttonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0xFFBFBFBF, 0xFFBFBFBF
        });
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left;
        // only the last pair is 10, which rounds the feedback button's bottom-left corner to match
        // the card's 10-unit radius.
        float[] bgCorners = new float[] { DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f),
                DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f), DisplayUtils.toPx(10.0f), DisplayUtils.toPx(10.0f)};
        buttonBackground.setCornerRadii(bgCorners);
        cancel.setBackground(buttonBackground);
        cancel.setOnClickListener(clickListener);
        feedbackButton = cancel;

        Button setting = new Button(appContext);
        LinearLayout.LayoutParams lpSetting;
        if (largeScreen) {
            lpSetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(65.0f));
            setting.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(20.0f));
        }
        else {
            lpSetting = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.toPx(55.0f));
            setting.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.toPx(15.0f));
            setting.setGravity(Gravity.CENTER);
        }
        lpSetting.gravity = Gravity.BOTTOM;
        lpSetting.weight = 1.0f;
        setting.setLayoutParams(lpSetting);
        setting.setTextColor(0xFFFFFFFF);
        setting.setText(LocalizedStrings.get("鼓勵下"));

        buttonBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                0xFF3078BF, 0xFF3078BF
        });
        // Here the third pair is 10, which rounds only the praise button's bottom-right corner,
        // mirroring the feedback button on the left.
        float[] button2Corners = new float[] { DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f),
                DisplayUtils.toPx(10.0f), DisplayUtils.toPx(10.0f), DisplayUtils.toPx(0.0f), DisplayUtils.toPx(0.0f)};
        buttonBackground.setCornerRadii(button2Corners);
        setting.setBackgroundDrawable(buttonBackground);
        setting.setOnClickListener(clickListener);
        // Stored statically so that PraiseClickListener can tell this button apart from the
        // feedback button.
        praiseButton = setting;

        LinearLayout bottomLine = new LinearLayout(appContext);
        bottomLine.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams btlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btlp.topMargin = DisplayUtils.toPx(25.0f);
        bottomLine.setLayoutParams(btlp);
        bottomLine.addView(cancel);
        bottomLine.addView(setting);

        ll.addView(title);
        ll.addView(content);
        ll.addView(bottomLine);

        flPraise.addView(ll);

        // Back-key handling goes to BackKeyListener; the dialog can be cancelled, but not by a
        // touch outside it, and passing 0 turns off window animations.
        dialog = DialogFactory.create(appContext);
        dialog.setOnKeyListener(backKeyListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // DismissListener receives this instance, and Android calls it on every dismiss, including
        // the dismiss calls in PraiseClickListener.
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.getWindow().setWindowAnimations(0);
        dialog.setContentView(flPraise);
        dialog.show();
    }


}
