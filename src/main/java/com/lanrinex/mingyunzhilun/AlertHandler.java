/*
 * Shows a non-cancellable alert with a title, message and positive button, and adds a negative
 * button only when both its label and its listener are supplied.
 */
package com.lanrinex.mingyunzhilun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class AlertHandler {
	public static void showAlertDialog(Activity pActivity , String title , String msg , String oKStr , String noStr , DialogInterface.OnClickListener oKListener , DialogInterface.OnClickListener noListener){
		AlertDialog.Builder ad = new AlertDialog.Builder(pActivity);
		
        // Back and outside taps cannot close it, so a button must be pressed.
        ad.setCancelable(false);
    	ad.setTitle(title);  
        ad.setMessage(msg); 
        ad.setPositiveButton(oKStr, oKListener);
        
        if(!TextUtils.isEmpty(noStr) && noListener != null){
        	ad.setNegativeButton(noStr, noListener);
        }

        ad.show();
	}
}
