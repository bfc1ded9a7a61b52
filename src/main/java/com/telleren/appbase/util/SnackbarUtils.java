/*
 * Shows short or long Snackbars on an activity's content root view, with text given directly or as
 * a string resource id resolved by Snackbar.
 */
package com.telleren.appbase.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;

public class SnackbarUtils {

    public static void showShortText(@NonNull Activity activity, @NonNull CharSequence text){

        // android.R.id.content is the root of the activity's layout, so the activity needs its
        // content view set before calling.
        Snackbar.make(activity.findViewById(android.R.id.content), text,

                Snackbar.LENGTH_SHORT).show();

    }

    public static void showLongText(@NonNull Activity activity, @NonNull CharSequence text){

        Snackbar.make(activity.findViewById(android.R.id.content), text,

                Snackbar.LENGTH_LONG).show();

    }


    public static void showShortRes(@NonNull Activity activity, @StringRes int resId){

        Snackbar.make(activity.findViewById(android.R.id.content), resId,

                Snackbar.LENGTH_SHORT).show();

    }


    public static void showLongRes(@NonNull Activity activity, @StringRes int resId){

        Snackbar.make(activity.findViewById(android.R.id.content), resId,

                Snackbar.LENGTH_LONG).show();

    }

}
