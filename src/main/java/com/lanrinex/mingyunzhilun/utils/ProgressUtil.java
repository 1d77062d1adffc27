/*
 * Shows a modal waiting dialog built from a layout resource with a transparent window background.
 * The caller keeps the returned Dialog and passes it to hideProgress to dismiss it.
 */
package com.lanrinex.mingyunzhilun.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanrinex.mingyunzhilun.R;

public class ProgressUtil {

    /**
     * @input Context, the waiting textView's content.
     * @output the Dialog.
     *  create a pbFull screen, style no bar.
     *  */
    public static Dialog showWaitProgress(Context context, String waitingContent) {
        Dialog pb = new Dialog(context, R.style.JMProgressStyle);
        // Touches outside the dialog do not dismiss it.
        pb.setCanceledOnTouchOutside(false);
        pb.setContentView(R.layout.jm_dialog_progress);
        pb.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        String showingContent = "";
        // A null or empty text falls back to the jm_waiting_msg string resource.
        if (!TextUtils.isEmpty(waitingContent))
            showingContent = waitingContent;
        else
            showingContent = context.getResources().getString(R.string.jm_waiting_msg);

        TextView textView = pb.findViewById(R.id.jm_progress_msg);
        textView.setText(showingContent);
        pb.show();
        return pb;
    }

    public static void hideProgress(Dialog pb) {
        // Null is accepted, so callers can hide without first checking whether a dialog was
        // created.
        if (pb == null) {
            return;
        }
        pb.dismiss();
    }
}
