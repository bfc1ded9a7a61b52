/*
 * Base activity that adds loading-dialog helpers on top of RxAppCompatActivity's lifecycle events.
 * It delegates show and hide to LoadingDialogFragment and routes permission results to
 * EasyPermissions.
 */
package com.telleren.appbase.view.activity;

import android.support.annotation.NonNull;

import com.telleren.appbase.dialog.LoadingDialogFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类: Rx生命周期、加载框, 权限申请结果交给EasyPermissions
 */
public class BaseActivity extends RxAppCompatActivity {

    public void showLoading(String msg) {
        LoadingDialogFragment.showLoading(getSupportFragmentManager(), msg);
    }

    public void hideLoading() {
        LoadingDialogFragment.hideLoading();
    }

    public void showDefaultLoading() {
        showLoading("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this lets EasyPermissions report grants and denials back to this activity after
        // the framework has handled the result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
