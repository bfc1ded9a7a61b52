/*
 * Fragment counterpart of the activity provider: it returns a transformer that ends a stream at
 * the given fragment event, and the returned value must be used.
 */
package com.telleren.appbase.callback;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleProvider {
    @NonNull
    @CheckResult
    <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event);
}
