/*
 * Sends the password change request for UpdatePWDActivity. It shows a loading message, calls the
 * app API on an io thread and switches back to the main thread. It hides loading when the call
 * ends and calls onPasswordChanged on success.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePasswordPresenter implements UpdatePasswordContract.Presenter {

    private UpdatePasswordContract.View view;

    UpdatePasswordPresenter(UpdatePasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void changePassword(String phone, String verifyToken, String pwd) {

        // Shown before the request is built; the request carries the user id from AppSession and
        // the password passed through SignUtils.md5Hex.
        view.showLoading("正在修改密码...");

        // phone and verifyToken are not part of this request
        ServiceFactory.createAppApi()
                .changePassword(AppSession.getUserId(), SignUtils.md5Hex(pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Runs on the main thread because it follows observeOn, after either success
                    // or error.
                    view.hideLoading();
                })
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only a success result reaches the view; onFail adds no handling of its
                        // own.
                        view.onPasswordChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {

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
