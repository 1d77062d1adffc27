/*
 * Static helpers for exact decimal arithmetic on numeric strings, for restarting the app after a
 * delay, and for opening a package's page in the store app.
 */
package com.welvaren.sdk.base.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welvaren.sdk.common.LogUtils;

import java.math.BigDecimal;
import java.util.Calendar;

public class AppUtils {
	
	/** 
     * 提供精确的加法运算。 
     * @return 两个参数的和 
     */  
    public static double add2(String arg1, String arg2){  
        // Parsing the strings as BigDecimal avoids binary rounding in the sum, and only the result
        // becomes a double, so "0.1" plus "0.2" gives 0.3. A non-numeric string throws
        // NumberFormatException.
        BigDecimal big1 = new BigDecimal(arg1);
        BigDecimal big2 = new BigDecimal(arg2);
        return big1.add(big2).doubleValue();  
    }
    
    /** 
     * 提供精确的减法运算。 
     * @return 两个参数的差 
     */  
    public static double subtract2(String arg1, String arg2){  
        BigDecimal big1 = new BigDecimal(arg1);
        BigDecimal big2 = new BigDecimal(arg2);
        return big1.subtract(big2).doubleValue();      
    }  
    
    /**
	 * 重启
	 * 
	 * @param delay  重启延时
	 */
	public static void restartApp(Context context, int delay) {
		DebugLog.log("sdk", "reboot");
		
	    try{
	        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	        // FLAG_CANCEL_CURRENT replaces any restart intent still pending from an earlier call
	        // before the alarm is set to launch the app again.
	        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

	        // 重启应用，得使用PendingIntent
	        mgr.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + delay, restartIntent);

	        // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
	        android.os.Process.killProcess(android.os.Process.myPid());
	        // Reached only if killProcess has not already ended the process; the app then comes
	        // back through the alarm, delay milliseconds later.
	        System.exit(0);   
	    }catch(Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	
	/**
	 * 启動谷歌商店
	 */
	public static void openMarket(Context context,String pkname){
		LogUtils.i("包名："+pkname);
		try {
			if(!TextUtils.isEmpty(pkname)) {
				Uri uri = Uri.parse("market://details?id=" + pkname); 
				
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
				// Restricting the intent to the store package keeps other market handlers out; if
				// that package is absent, the exception is caught and only logged.
				intent.setPackage("com.android.vending");

				// NEW_TASK lets a context that is not an Activity start the activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.e("跳转失败"+e.getMessage());
		}
	}
}
