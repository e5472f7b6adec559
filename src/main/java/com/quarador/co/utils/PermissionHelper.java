/*
 * Static helpers for Android runtime permissions. Each check method returns true only when the
 * permission is already held. Otherwise it asks the Activity to request it with
 * Constants.PERMISSION and returns false, so the user's answer arrives later through the
 * activity's permission-result callback. selfPermissionGranted chooses how to test a permission
 * from the device SDK and the app's target SDK. showPermissionDialog offers to open this app's
 * system settings page.
 */
package com.quarador.co.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

public class PermissionHelper {

    //检查单个权限
    public static boolean checkPermissions(Context context, String permission) {
        boolean isGranted = false;
        if (!selfPermissionGranted(context, permission)) {
            // The context must be an Activity. A false return means a request was just issued, not
            // that the user refused.
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, Constants.PERMISSION);
        } else {
            isGranted = true;
        }
        return isGranted;
    }

    //检查照相权限
    public static boolean checkCameraPermissions(Context context) {
        boolean isGranted = false;
        if (!selfPermissionGranted(context, Manifest.permission.CAMERA)) {
            // Without camera access, camera and storage are requested together. With camera
            // already granted, the result depends on the storage check, which may itself request
            // storage alone.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constants.PERMISSION);
        } else {
            isGranted = checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return isGranted;
    }

    //检查电话权限
    public static boolean checkPhonePermissions(Context context) {
        return checkPermissions(context, Manifest.permission.CALL_PHONE);
    }

    //检查定位权限
    public static boolean checkLocPermissions(Context context) {
        return checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    //显示权限设置对话框
    public static void showPermissionDialog(final Context context, String msg, final boolean isClose) {
        MDAlertDialog mdAlertDialog = new MDAlertDialog.Builder(context)
                .setContentText(msg)
                .setLeftButtonText("取消")
                .setRightButtonText("设置权限")
                .setTitleText("权限设置提醒")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // With isClose set, either button finishes the activity, including after
                        // opening settings.
                        if (isClose) {
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void clickRightButton(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" scheme plus this app's package name targets its own
                        // app-details page.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                        if (isClose) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .build();
        mdAlertDialog.show();
    }

    //判断权限是否获取
    public static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        // This evaluates to 0 if the package lookup fails.
        int targetSdkVersion = getTargetVersion(context);

        // Below Android M the result stays true without any check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
        }

        return result;
    }

    private static int getTargetVersion(Context context) {
        PackageInfo info = null;
        int targetSdkVersion = 0;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // If the lookup fails the value stays 0, which is below M. On M-or-later devices this
            // sends the check through PermissionChecker.
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }
}
