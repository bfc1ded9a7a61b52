/*
 * Refreshes the signed-in user's details from the server while keeping the locally stored token,
 * and listens on RxBus for refresh requests. start subscribes to String events, and a
 * REFRESH_ACTION string triggers a refresh that posts USER_INFO_REFRESH_ACTION on success.
 * refreshUserInfo does the same fetch and save without posting. All subscriptions go into one
 * CompositeDisposable that stop clears, so start and stop pair with the host's lifecycle.
 */
package com.telleren.gpscustomer.bll.main;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter implements MainContract.Presenter {

    /**
     * String that triggers refreshUserInfoAndNotify when it is posted on RxBus while the presenter
     * is started.
     */
    public static final String REFRESH_ACTION = "MainPresenter_REFRESH";
    /**
     * Posted on RxBus after a refresh triggered by REFRESH_ACTION succeeds.
     */
    public static final String USER_INFO_REFRESH_ACTION = "UserInfo_Refresh";
    /**
     * Holds the bus subscription and every pending refresh; clear disposes them but leaves the
     * container reusable, so start can be called again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    MainPresenter() {
    }

    private void refreshUserInfoAndNotify() {
        ServiceFactory.createAppApi().getUserInfo(
                AppSession.getUserId()
        )
                .subscribeOn(Schedulers.io())
                .doOnNext(userBeanBaseBean -> {

                    // Only code 0 updates the stored user; the current token is copied into the
                    // server's user before saving, so the session keeps its token. This runs on
                    // the io thread, before results move to the main thread.
                    if (userBeanBaseBean.code == 0) {
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        String token = userInfo.getTOKEN();

                        LoginBean.BodyBean.UserBean newUser = userBeanBaseBean.getBody().getUser();
                        newUser.setTOKEN(token);

                        AppSession.setUserInfo(newUser);
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LoginBean userBeanBaseBean) {
                        // Posted after doOnNext has run for this result, so listeners reading
                        // AppSession see any saved update.
                        RxBus.getInstance().post(USER_INFO_REFRESH_ACTION);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure only any visible toast is cancelled, and the stored user
                        // stays as it was.
                        ToastUtils.cancel();
                    }
                });
    }

    @Override
    public void refreshUserInfo() {
        // Same fetch and save as refreshUserInfoAndNotify, but no event is posted when it
        // finishes.
        ServiceFactory.createAppApi().getUserInfo(
                AppSession.getUserId()
        )
                .subscribeOn(Schedulers.io())
                .doOnNext(userBeanBaseBean -> {

                    if (userBeanBaseBean.code == 0) {
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        String token = userInfo.getTOKEN();

                        LoginBean.BodyBean.UserBean newUser = userBeanBaseBean.getBody().getUser();
                        newUser.setTOKEN(token);

                        AppSession.setUserInfo(newUser);
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }


                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.cancel();
                    }

                    @Override
                    public void onSuccess(LoginBean userBeanBaseBean) {

                    }
                });
    }

    @Override
    public void start() {
        // Receives every String on the bus and reacts only to REFRESH_ACTION; each call to start
        // adds another listener, so two calls would trigger two refreshes per event.
        disposables.add(RxBus.getInstance().toObservable(String.class)
                .subscribe(s -> {
                    if (REFRESH_ACTION.equals(s)) {
                        refreshUserInfoAndNotify();
                    }
                }));
    }

    @Override
    public void stop() {
        // Disposes the bus listener and any pending refresh, so their results are no longer
        // delivered.
        disposables.clear();
    }
}
