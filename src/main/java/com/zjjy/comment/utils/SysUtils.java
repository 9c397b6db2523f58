/*
 * Static lookups of device and package facts: dp to px conversion, this app's version from
 * PackageManager, whether another package is installed, the manufacturer, and screen sizes.
 * getScreenWidth reads the resources' display metrics, which can be smaller than the real metrics.
 * The real metrics cover the whole display, including the status and navigation bars.
 */
package com.zjjy.comment.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class SysUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel before truncation: 10 dp at density 2.75 is 27.5,
        // which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so a failure here is turned into
            // an unchecked exception instead of a null.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static boolean isAppInstall(Context context, String packageName) {
        try {
            // From API 30, package visibility rules can hide installed packages that the
            // manifest's queries don't declare, and such packages report false here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getRealScreenWidth(Activity activity) {
        return realMetrics(activity).widthPixels;
    }

    public static int getRealScreenHeight(Activity activity) {
        return realMetrics(activity).heightPixels;
    }

    /**
     * 屏幕物理高度（含状态栏、导航栏），像素。
     */
    public static int getPhysicalHeight(Context context) {
        // Same measure as getRealScreenHeight, but accepts any Context that can reach the window
        // service.
        return realMetrics(context).heightPixels;
    }
}
