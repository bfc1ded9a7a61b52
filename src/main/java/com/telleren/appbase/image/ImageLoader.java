package com.telleren.appbase.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.f_2;
import com.bumptech.glide.n;
import com.bumptech.glide.o;
import com.bumptech.glide.t.p.i;
import com.bumptech.glide.t.r.e.c_2;
import com.bumptech.glide.x.g_2;
import com.telleren.appbase.R;

public class ImageLoader {

    public static final int TYPE_ICON = 1;
    public static final int TYPE_SPLASH = 3;

    private static n<Drawable> loadSplash(String url, o requestManager) {
        g_2 options = new g_2()
            .e(R.drawable.slide_splash)
            .b()
            .a(true)
            .a(i.e);
        return requestManager.a(url)
            .a(options);
    }

    private static n<Drawable> loadPlaceholder(String url, o requestManager) {
        g_2 options = new g_2()
            .e(R.drawable.image_loading)
            .b(R.drawable.image_temp)
            .a(i.e);
        return requestManager.a(url).a(options);
    }

    private static n<Drawable> loadIcon(String url, o requestManager) {
        g_2 options = new g_2()
            .e(R.drawable.icon_white_account)
            .b()
            .a(i.e);
        return requestManager.a(url).a(options).a(c_2.d());
    }

    private static n selectRequest(String url, Object[] extras, o requestManager) {
        if (extras != null && extras.length > 0) {
            int type = (int) extras[0];
            if (type == TYPE_ICON) {
                return loadIcon(url, requestManager);
            } else if (type == TYPE_SPLASH) {
                return loadSplash(url, requestManager);
            }
        }

        return loadPlaceholder(url, requestManager);
    }

    public static void load(Context context, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, f_2.f(context)).a(imageView);
    }

    public static void load(Activity activity, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, f_2.a(activity)).a(imageView);
    }

    public static void load(FragmentActivity activity, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, f_2.a(activity)).a(imageView);
    }

    public static void load(Fragment fragment, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, f_2.a(fragment)).a(imageView);
    }

    public static n createRequest(Context context, String url, Object... extras) {
        return selectRequest(url, extras, f_2.f(context));
    }
}
