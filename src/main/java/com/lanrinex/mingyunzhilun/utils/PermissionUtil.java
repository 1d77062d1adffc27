/*
 * Checks a list of runtime permissions against what the activity already holds. It removes the
 * granted ones from that same list, so the caller is left with just the permissions still to
 * request.
 */
package com.lanrinex.mingyunzhilun.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.Iterator;
import java.util.LinkedList;

public class PermissionUtil {

    /**
     * 判断权限集合中是否全部被允许，
     * 如果为false，表示没有全部允许，
     * 如果为true，表示全部允许了
     * 目的是为了减少数组的循环判断
     * @param activity
     * @param permissions 需要请求的权限
     * @return 权限允许情况
     */
    public static boolean checkPermissionAllGranted(Activity activity, LinkedList<String> permissions) {
        boolean flag = true;
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            String permission = it.next();
            // Every entry is checked even after a denial: [CAMERA granted, STORAGE denied] returns
            // false and leaves [STORAGE]. An empty list returns true.
            if (ActivityCompat.checkSelfPermission(activity,permission) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            } else {
                // 已经允许了，就移除，等下就不再次申请权限了
                it.remove();
            }
        }
        return flag;
    }
}
