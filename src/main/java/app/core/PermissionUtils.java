/*
 * Checks and requests Android runtime permissions. Below API 23 (M), permissions are granted at
 * install time, so every permission counts as held and no request is made.
 * requestPermissionsIfNeeded ties the class together by collecting the denied subset and
 * requesting only that.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请工具类
 */

public class PermissionUtils {

    /**
     * 是否有相应的权限
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 获取尚未授予的权限列表
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        // Returns a new list in input order with duplicates kept; it is empty below M or when
        // everything is granted.
        List<String> permissionsBelow = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permissions.length; i++) {
                if (!hasPermission(context, permissions[i])) {
                    permissionsBelow.add(permissions[i]);
                }
            }
        }
        return permissionsBelow;
    }

    /**
     * 请求对应的权限列表
     */
    public static void requestPermissions(Context context, List permissions, int requestCode) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // The list must hold only Strings, because it is copied into a String array for the
            // overload below.
            requestPermissions(context, (String[])permissions.toArray(new String[permissions.size()]), requestCode);
        }
    }

    /**
     * 请求对应的权限数组
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // context must be an Activity, because the cast throws otherwise; the outcome arrives
            // in that Activity's onRequestPermissionsResult with requestCode.
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    /**
     *  如果没有相应的权限，就发起请求
     */
    public static void requestPermissionsIfNeeded(Context context, String[] permissions, int requestCode) {
        List deniedPermissions = getDeniedPermissions(context, permissions);
        // Example: given CAMERA and RECORD_AUDIO with only CAMERA granted, just RECORD_AUDIO is
        // requested; an empty list means no request at all.
        if (deniedPermissions==null || deniedPermissions.size()<=0) return;
        requestPermissions(context, deniedPermissions, requestCode);
    }
}
