/*
 * Serves both verification screens: sendCode reports to a VerifyView and verifyCode to a
 * VerifyInputView. Each runs an API call on an io thread, delivers results on the main thread and
 * holds a loading message until the call terminates. The constructor used decides which view is
 * set, so an instance supports only the method matching its view. Sending can also pass one server
 * error on to an optional ErrorCallback.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import com.telleren.appbase.net.ApiException;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerifyPresenterImpl implements VerifyContract.Presenter {

    /**
     * Set only by the two constructors taking a VerifyView; sendCode dereferences it.
     */
    private VerifyContract.VerifyView verifyView;

    /**
     * Set only by the VerifyInputView constructor; verifyCode dereferences it.
     */
    private VerifyContract.VerifyInputView inputView;
    private VerifyContract.ErrorCallback errorCallback;

    /**
     * The only constructor that sets errorCallback; with the others it stays null and code-4
     * failures reach no callback.
     */
    public VerifyPresenterImpl(VerifyContract.VerifyView verifyView,VerifyContract.ErrorCallback errorCallback) {
        this.verifyView = verifyView;
        this.errorCallback = errorCallback;

    }
    VerifyPresenterImpl(VerifyContract.VerifyView verifyView) {
        this.verifyView = verifyView;

    }

    VerifyPresenterImpl(VerifyContract.VerifyInputView inputView) {
        this.inputView = inputView;

    }


    @Override
    public void verifyCode(String phone, String verifyCode) {
        // Loading is shown before the request, and doOnTerminate hides it after success or error.
        inputView.showLoading("验证验证码");

        // The fixed "1" and "2" arguments match those VerifyActivity passes to sendCode.
        ServiceFactory.createAppApi()
                .verifyVerifyCode("1", "2", phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    inputView.hideLoading();
                })
                .compose(inputView.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only success reaches the view; onFail adds no handling here.
                        inputView.onVerifySuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
    @Override
    public void sendCode(String type,String action,String phone) {
        verifyView.showLoading("获取验证码...");
        ServiceFactory.createAppApi()
                .sendVerifyCode(type, action,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    verifyView.hideLoading();
                })
                .compose(verifyView.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {

                        verifyView.onCodeSent();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only ApiException failures are examined, and of their codes only 4 is
                        // acted on; other errors go no further in this method.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            switch (apiException.getCode()) {
                                case 4:
                                    if (errorCallback != null) {
                                        // Cancels any toast on screen before the callback receives
                                        // the server message.
                                        ToastUtils.cancel();
                                        errorCallback.onError(e.getMessage());
                                    }
                                    break;
                            }
                        }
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
