/*
 * Carries out settings requests for a SettingView, running each API call on an io thread and
 * delivering results on the main thread. setSosEnabled saves the flag on the server and copies it
 * into the stored user info. It then tells the view and posts a refresh event on RxBus.
 */
package com.telleren.gpscustomer.bll.setting;

import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.UserMessageConfigList;
import com.telleren.gpscustomer.tracking.HomeFragment;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {
    private SettingContract.SettingView view;

    SettingPresenterImpl(SettingContract.SettingView view) {
        // The view is held for the presenter's lifetime and supplies both the result callback and
        // the lifecycle binding.
        this.view = view;
    }

    @Override
    public void updateMessageConfig(String config) {
        ServiceFactory.createAppApi().setMessageConfigStatus(AppSession.getUserId(), config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    @Override
    public void loadMessageConfig() {
        ServiceFactory.createAppApi().getUserMessageConfigList(AppSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserMessageConfigList>() {
                    @Override
                    public void onSuccess(UserMessageConfigList userMessageConfigList) {

                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    @Override
    public void setSosEnabled(boolean sosEnabled) {
        // The flag is sent as the string "1" for on and "0" for off, the same form written into
        // the local user info below.
        ServiceFactory.createAppApi().setSosFlag(AppSession.getUserId(), sosEnabled ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .doOnNext(bean -> {
                    if (bean.code == 0) {
                        // 服务端修改成功后，再本地修改用户信息
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        userInfo.setSosFlag(sosEnabled ? "1" : "0");
                        AppSession.setUserInfo(userInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        view.onSosSwitchResult(true);

                        // The event key is a HomeFragment constant; subscribers to it can reload
                        // their SOS state.
                        RxBus.getInstance().post(HomeFragment.REFRESH_SOS_ACTION);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.onSosSwitchResult(false);
                    }
                });
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }
}
