package com.telleren.appbase.e;

public interface Startable {
    void stop();

    void start();
}
