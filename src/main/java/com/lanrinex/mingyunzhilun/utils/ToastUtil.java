package com.lanrinex.mingyunzhilun.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast helpers; the S and L suffixes select LENGTH_SHORT and LENGTH_LONG.
 */
public class ToastUtil {

    // 自定义toast, message by string resource id
    public static void showByResIDS(int stringResId,Context context){//short
        Toast.makeText(context,     // context
                context.getResources().getString(stringResId),  // message by string resource id
                Toast.LENGTH_SHORT  // toast duration, can choose short or long
                ).show();           // toast show
    }
    public static void showByResIDL(int stringResId,Context context){
        Toast.makeText(context,     // context
                context.getResources().getString(stringResId),  // message by string resource id
                Toast.LENGTH_LONG  // toast duration, can choose short or long
        ).show();           // toast show
    }

    //default all
    public static void def(String msg, Context context){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    // toast center, duration is short
    public static void centerS(String msg, Context context){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
        // An offset of 0,0 centres the toast exactly; all the gravity variants below use a zero
        // offset too.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    // toast center, duration is long
    public static void centerL(String msg, Context context){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    // toast top, duration is short
    public static void topS(String msg, Context context){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
    // toast top, duration is long
    public static void topL(String msg, Context context){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
    // toast bottom, duration is short
    public static void bottomS(String msg, Context context){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }
    // toast bottom, duration is long
    public static void bottomL(String msg, Context context){
        Toast toast = Toast.makeText(context,msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }
}
