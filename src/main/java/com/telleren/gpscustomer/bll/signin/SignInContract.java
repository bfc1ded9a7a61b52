/*
 * Declares both sides of the sign-in screen: the view callbacks the presenter uses to switch the
 * button text and the signed or unsigned panels, and the presenter actions the view triggers, with
 * start and stop.
 */
package com.telleren.gpscustomer.bll.signin;

import com.telleren.appbase.presenter.Startable;

import java.util.Date;

public interface SignInContract {
    interface SignInView {
        void onSignInSucceeded();

        void showSignInReady();

        void showSigning();

        void updateSignInState();
    }

    interface SignInPresenter extends Startable {
        void signIn(String longitude, String latitude, String address);

        void querySignInRecord(Date dateTime, String longitude, String latitude, String address);

        void loadMonthlySignIns();
    }
}
