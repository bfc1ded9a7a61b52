package com.telleren.appbase.c;

public interface ValueCallback<T> {
    void accept(T o);
}
