/*
 * Contract for screens that show and hide a loading indicator and supply an RxLifecycle
 * transformer tied to their lifecycle.
 */
package com.telleren.appbase.lifecycle;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LoadingView {

    void showLoading(String msg);

    void hideLoading();

    @CheckResult
    @NonNull
    <T> LifecycleTransformer<T> bindToLifecycle();

    void showDefaultLoading();
}
