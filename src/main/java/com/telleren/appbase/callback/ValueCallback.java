/*
 * Single-method callback that receives a value of type T.
 */
package com.telleren.appbase.callback;

public interface ValueCallback<T> {
    void accept(T o);
}
