/*
 * Lets a screen hand out an RxLifecycle transformer that ends a stream when the activity reaches
 * the given event; the returned value must be used.
 */
package com.telleren.appbase.callback;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleProvider {
    /**
     * 在哪个生命周期解绑
     */
    @NonNull
    @CheckResult
    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event);
}
