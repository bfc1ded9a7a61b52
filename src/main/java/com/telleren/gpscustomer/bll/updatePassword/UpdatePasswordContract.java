/*
 * Pairs the password-change presenter, which takes phone, verification token and new password,
 * with a view that shows loading and hears of success.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import com.telleren.appbase.presenter.Startable;
import com.telleren.appbase.lifecycle.LoadingView;

public interface UpdatePasswordContract {
    interface Presenter extends Startable {
        void changePassword(String phone, String verifyToken, String pwd);
    }

    interface View extends LoadingView {
        void onPasswordChanged();
    }
}
