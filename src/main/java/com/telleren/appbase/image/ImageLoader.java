/*
 * Builds Glide image requests with one of three option sets and loads them into an ImageView. Each
 * public load overload differs only in which Glide request manager it gets: from a context, an
 * activity, a fragment activity or a fragment. Each then passes the URL and extras to
 * selectRequest, which picks the option set from the first extra. createRequest returns the chosen
 * request without a target, so the caller can adjust it before calling into.
 */
package com.telleren.appbase.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telleren.appbase.R;

public class ImageLoader {

    /**
     * Read from extras[0]; any other value, including 2, selects the default placeholder request.
     */
    public static final int TYPE_ICON = 1;
    public static final int TYPE_SPLASH = 3;

    /**
     * Splash images skip the memory cache but still use the disk cache, are cropped to fill the
     * view, and show slide_splash until loaded.
     */
    private static RequestBuilder<Drawable> loadSplash(String url, RequestManager requestManager) {
        RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.slide_splash)
            .centerCrop()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        return requestManager.load(url)
            .apply(options);
    }

    /**
     * Default request: shows image_loading while fetching and image_temp on failure, with no
     * cropping.
     */
    private static RequestBuilder<Drawable> loadPlaceholder(String url, RequestManager requestManager) {
        RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.image_loading)
            .error(R.drawable.image_temp)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        return requestManager.load(url).apply(options);
    }

    private static RequestBuilder<Drawable> loadIcon(String url, RequestManager requestManager) {
        RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.icon_white_account)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Only icon requests cross-fade from the placeholder to the loaded image.
        return requestManager.load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade());
    }

    private static RequestBuilder selectRequest(String url, Object[] extras, RequestManager requestManager) {
        if (extras != null && extras.length > 0) {
            // The first extra must be an Integer, because the unboxing cast throws
            // ClassCastException for other types and NullPointerException for null. Example:
            // load(ctx, url, view, ImageLoader.TYPE_SPLASH) goes to loadSplash, while a call with
            // no extras passes an empty array and gets loadPlaceholder. Any elements after the
            // first are ignored.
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
        selectRequest(url, extras, Glide.with(context)).into(imageView);
    }

    public static void load(Activity activity, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, Glide.with(activity)).into(imageView);
    }

    public static void load(FragmentActivity activity, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, Glide.with(activity)).into(imageView);
    }

    public static void load(Fragment fragment, String url, ImageView imageView, Object... extras) {
        selectRequest(url, extras, Glide.with(fragment)).into(imageView);
    }

    public static RequestBuilder createRequest(Context context, String url, Object... extras) {
        return selectRequest(url, extras, Glide.with(context));
    }
}
