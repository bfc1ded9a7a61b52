/*
 * Changes the activity window's status bar: its colour or transparency, dark icons, and its pixel
 * height. setColor and setTransparent both add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the window
 * needs before setStatusBarColor takes effect.
 */
package com.telleren.appbase.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具: 颜色、透明、浅色模式(深色图标)与高度
 */
public class StatusBarUtil {

    /**
     * 浅色模式: 状态栏图标变为深色
     */
    public static void setLightMode(Activity activity) {
        // The light status bar flag exists only from API 23, so older versions keep light icons;
        // OR-ing keeps the visibility flags already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置状态栏颜色, 内容不延伸到状态栏下
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Only the LAYOUT_FULLSCREEN bit is cleared, so content is laid out below the status bar
        // again while the other flags, light mode included, stay.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 透明状态栏, 内容延伸到状态栏下, 图标恢复浅色
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Assigning rather than OR-ing replaces every visibility flag, which drops
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and restores light icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0x00000000);
    }

    /**
     * 全屏页面(引导页)用的透明状态栏
     */
    public static void setStatusBar(Activity activity) {
        setTransparent(activity);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is not found, and the height is then
        // reported as 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
