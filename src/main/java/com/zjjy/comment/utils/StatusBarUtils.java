/*
 * Adjusts an Activity's window around the system bars: a transparent status bar with content laid
 * out underneath, a solid bar color, dark or light bar icons, a hidden navigation bar, and top
 * padding that keeps a view clear of the status bar. Visibility flags are OR-ed into, or masked
 * out of, the decor view's current flags, so these calls can be combined without undoing each
 * other. setTranslucentStatus and setPaddingSmart work as a pair: the first lets content slide
 * under the bar and the second pushes a chosen view back below it.
 */
package com.zjjy.comment.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下。
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would draw a system scrim instead of the color set below, so it is
        // cleared first; DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content out under the status bar; LAYOUT_STABLE keeps the
        // insets constant as bars show and hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * dark 为 true 时状态栏文字、图标为深色（浅色背景用）。
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The light-status-bar flag exists from API 23; on older versions this call changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Sets or clears only this bit and leaves the other visibility flags as they were.
            vis = dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    public static void hideNavigationBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe reveal the bar briefly, after which it hides again without
        // the flag being cleared.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the framework dimension by name; if it isn't found, resId is 0 and the height is
        // 0, so setPaddingSmart then changes nothing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 顶部加上状态栏高度的 padding，固定高度的 View 同时加高，避免与状态栏重叠。
     */
    public static void setPaddingSmart(Context context, View view) {
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height is enlarged; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
        // left alone, and wrap content grows with the padding anyway. Example: a 48 px toolbar
        // under a 24 px status bar becomes 72 px, with 24 px more top padding.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        // Height and padding are increased, not set, so calling this twice on the same view adds
        // the status bar height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
