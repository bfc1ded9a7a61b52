/*
 * Shows and hides one shared, frameless loading dialog with a text message, using two static
 * calls. showLoading creates the single instance the first time it is needed and stores the
 * message in a static field. If the dialog is not already added, it shows it at once with showNow.
 * onViewCreated later copies that stored message into the text view. hideLoading dismisses the
 * instance only while it is added, and allows state loss so it can run after the host has saved
 * its state.
 */
package com.telleren.appbase.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telleren.appbase.R;

public class LoadingDialogFragment extends DialogFragment {

    /**
     * Shared by all callers, so every screen shows and hides this same dialog object.
     */
    private static LoadingDialogFragment instance;
    private static String message;

    public static void showLoading(FragmentManager fragmentManager, String msg) {
        if(instance == null)
            instance = new LoadingDialogFragment();
        // Stored before showing because onViewCreated reads it; if the dialog is already added,
        // the new text is kept but the visible view is not updated.
        message = msg;
        if(!instance.isAdded())
            instance.showNow(fragmentManager, null);
    }

    public static void hideLoading() {
        // A call when nothing was ever shown, or the dialog is already gone, does nothing.
        if(instance != null && instance.isAdded())
            instance.dismissAllowingStateLoss();
    }

    @SuppressWarnings("ConstantConditions")
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if(window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built, for the frameless custom_dlg
        // theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.custom_dlg);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside the dialog does not dismiss it; only hideLoading or other cancellation
        // closes it.
        getDialog().setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(message);
    }
}
