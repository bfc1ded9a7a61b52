/*
 * Shows messages through one Toast kept in a static field, so each call changes the text and
 * duration of the same toast instead of queuing new ones; every entry point uses the application
 * context from App.
 */
package com.telleren.appbase.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.telleren.appbase.app.App;

public class ToastUtils {

    private static Toast toast=null;

    private static void ensureToast(Context context) {

        if (toast == null) {
            // On first use an empty toast is shown at once, before the caller sets its text and
            // shows it again.
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showLong(CharSequence msg){
        ensureToast(App.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(msg);
        toast.show();
    }

    public static void showShort(CharSequence msg){
        ensureToast(App.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    public static void showLongRes(@StringRes int resId){
        ensureToast(App.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(App.getContext().getResources().getText(resId));
        toast.show();
    }

    public static void showShortRes(@StringRes int resId){
        ensureToast(App.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(App.getContext().getResources().getText(resId));
        toast.show();
    }


    public static void cancel(){
        // Does nothing before the first show; after cancel the same instance is reused on the next
        // call.
        if(null!=toast)
            toast.cancel();
    }

}
