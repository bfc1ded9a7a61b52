/*
 * Groups the contracts for the two verification screens, which share one presenter that both sends
 * a code and checks it.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import com.telleren.appbase.presenter.Startable;
import com.telleren.appbase.lifecycle.LoadingView;

public interface VerifyContract {

    interface Presenter extends Startable {

        void verifyCode(String phone, String verifyCode);

        void sendCode(String type, String action, String phone);
    }

    interface VerifyView extends LoadingView {
        void onCodeSent();
    }
    /**
     * Optional listener that VerifyPresenterImpl calls with the server message for one specific
     * error code when sending fails.
     */
    interface ErrorCallback{
        void onError(String errorMsg);
    }

    interface VerifyInputView extends LoadingView {

        void onVerifySuccess();
    }
}
