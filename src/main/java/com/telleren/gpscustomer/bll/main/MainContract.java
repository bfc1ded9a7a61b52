/*
 * Presenter contract for the main screen: Startable lifecycle plus a user info refresh.
 */
package com.telleren.gpscustomer.bll.main;

import com.telleren.appbase.presenter.Startable;

public interface MainContract {
    interface Presenter extends Startable {
        void refreshUserInfo();
    }
}
