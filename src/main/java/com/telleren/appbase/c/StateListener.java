package com.telleren.appbase.c;

public interface StateListener {
    void onStart();
    void onStop();
}
