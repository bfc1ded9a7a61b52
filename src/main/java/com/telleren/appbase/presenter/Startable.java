/*
 * Contract for components that a caller can start and later stop.
 */
package com.telleren.appbase.presenter;

public interface Startable {
    void stop();

    void start();
}
