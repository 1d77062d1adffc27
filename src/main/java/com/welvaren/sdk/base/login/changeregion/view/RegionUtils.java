/*
 * Static region helpers: one restarts the app, and two read the region from
 * WelvarenLanguage.getRegionInfo().
 */
package com.welvaren.sdk.base.login.changeregion.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welvaren.net.WelvarenLanguage;

/**
 * 区域切换工具
 */

public class RegionUtils {


    public static void restartApp(Context ctx) {
        Intent it = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(ctx.getApplicationContext(), 0, it, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        // Schedules the app's launch intent as a one-shot alarm 50 ms from now, then kills this
        // process so that the alarm starts the app again in a new process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50, restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static boolean isAsiaRegion() {
        WelvarenLanguage.RegionInfo regionInfo = WelvarenLanguage.getRegionInfo();
        // The comparison ignores case, so "ASIA" also matches; null region info counts as not
        // Asia, whereas getRegionLocation returns "asia" in that same case.
        return regionInfo != null && "asia".equalsIgnoreCase(regionInfo.location);
    }

    public static String getRegionLocation() {
        WelvarenLanguage.RegionInfo regionInfo = WelvarenLanguage.getRegionInfo();
        return regionInfo != null ? regionInfo.location : "asia";
    }
}
