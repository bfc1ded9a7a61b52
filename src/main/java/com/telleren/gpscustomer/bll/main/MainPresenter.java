package com.telleren.gpscustomer.bll.main;

import com.telleren.appbase.f.RequestSigner;
import com.telleren.appbase.f.RxBus;
import com.telleren.appbase.f.ToastUtils;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.util.AppSession;

import d.a.s0.d.a_2;
import d.a.u0.b_2;
import d.a.u0.c_2;

public class MainPresenter implements MainContract.Presenter {

    public static final String REFRESH_ACTION = "MainPresenter_REFRESH";
    public static final String USER_INFO_REFRESH_ACTION = "UserInfo_Refresh";
    private final b_2 disposables = new b_2();

    MainPresenter() {
    }

    private void refreshUserInfoAndNotify() {
        ServiceFactory.createAppApi().getUserInfo(
                AppSession.getUserId()
        )
                .subscribeOn(d.a.e1.b_2.b())
                .doOnNext(userBeanBaseBean -> {

                    if (userBeanBaseBean.code == 0) {
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        String token = userInfo.getTOKEN();

                        LoginBean.BodyBean.UserBean newUser = userBeanBaseBean.getBody().getUser();
                        newUser.setTOKEN(token);

                        AppSession.setUserInfo(newUser);
                    }

                }).observeOn(a_2.a())
                .subscribe(new RxObserver<LoginBean>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        disposables.b(d);
                    }

                    @Override
                    public void onSuccess(LoginBean userBeanBaseBean) {
                        RxBus.getInstance().post(USER_INFO_REFRESH_ACTION);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.cancel();
                    }
                });
    }

    @Override
    public void refreshUserInfo() {
        ServiceFactory.createAppApi().getUserInfo(
                AppSession.getUserId()
        )
                .subscribeOn(d.a.e1.b_2.b())
                .doOnNext(userBeanBaseBean -> {

                    if (userBeanBaseBean.code == 0) {
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        String token = userInfo.getTOKEN();

                        LoginBean.BodyBean.UserBean newUser = userBeanBaseBean.getBody().getUser();
                        newUser.setTOKEN(token);

                        AppSession.setUserInfo(newUser);
                    }

                }).observeOn(a_2.a())
                .subscribe(new RxObserver<LoginBean>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        disposables.b(d);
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
        disposables.b(RxBus.getInstance().toObservable(String.class)
                .subscribe(s -> {
                    if (REFRESH_ACTION.equals(s)) {
                        refreshUserInfoAndNotify();
                    }
                }));
    }

    @Override
    public void stop() {
        disposables.a();
    }
}
