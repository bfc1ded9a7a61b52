/*
 * Lifecycle-aware fragment that hands loading display to the shared LoadingDialogFragment and
 * forwards permission results to EasyPermissions.
 */
package com.telleren.appbase.lifecycle.fragment;

import android.support.annotation.NonNull;

import com.telleren.appbase.dialog.LoadingDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

import pub.devrel.easypermissions.EasyPermissions;

public class RxLoadingFragment extends RxFragment {

    public void showLoading(String msg) {
        // Uses the child fragment manager, so the dialog is attached under this fragment.
        LoadingDialogFragment.showLoading(getChildFragmentManager(), msg);
    }

    public void hideLoading() {
        LoadingDialogFragment.hideLoading();
    }

    public void showDefaultLoading() {
        // The default loading dialog shows an empty message.
        showLoading("");
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so EasyPermissions can deliver the result to this fragment as its receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
