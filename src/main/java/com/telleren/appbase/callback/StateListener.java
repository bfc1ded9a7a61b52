/*
 * Receives one call when something starts and one when it stops.
 */
package com.telleren.appbase.callback;

public interface StateListener {
    void onStart();
    void onStop();
}
