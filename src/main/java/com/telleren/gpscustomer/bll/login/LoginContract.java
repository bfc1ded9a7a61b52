/*
 * Defines what the login view must handle: errors, the protocol list, a chosen protocol's document
 * URL and successful login. It also defines the presenter actions behind them: init, password
 * login, SMS login, and opening a protocol, which pairs with onProtocolUrl receiving that protocol
 * and its URL.
 */
package com.telleren.gpscustomer.bll.login;

import com.telleren.appbase.lifecycle.LoadingView;
import com.telleren.appbase.presenter.Startable;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.ProtocolUrlBean;

public interface LoginContract {
  interface LoginView extends LoadingView {
    void onError(String msg);

    void onProtocolList(final ProtocolListBean bean);

    void onProtocolUrl(final ProtocolListBean.ProtocolBean bean, final ProtocolUrlBean url);

    void onLoginSuccess();
  }

  interface LoginPresenter extends Startable {
    void init();

    void loginWithPassword(String username, String password);

    void loginWithSms(String phone, String smsCode);

    void openProtocol(final ProtocolListBean.ProtocolBean bean);
  }
}
