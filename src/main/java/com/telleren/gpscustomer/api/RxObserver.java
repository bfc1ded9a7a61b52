/*
 * RxJava Observer counterpart of ResponseCallback for the Observable endpoints. onNext sends
 * BaseBean code 0 to onSuccess, and code 403 clears the session and opens the login screen. Any
 * other code is passed to onError as an ApiException, which shows a toast or a log line and then
 * calls onFail. There is no finish hook, and the Disposable is not kept.
 */
package com.telleren.gpscustomer.api;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.app.App;
import com.telleren.appbase.net.ApiException;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxObserver<T> implements Observer<T> {

    /**
     * The Disposable is dropped, so a subclass can cancel only by overriding this method.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            ToastUtils.showShort("没有网络");
        } else if (t instanceof SocketTimeoutException) {
            ToastUtils.showShort("请求超时");
        } else if (t instanceof ApiException) {
            if (((ApiException) t).getCode() == 400) {
                Logger.d(t.getMessage());
            } else {
                ToastUtils.showShort(t.getMessage());
            }
        } else {
            Logger.e(t.toString());
        }
        // onFail receives both real stream errors and the code errors that onNext raises.
        onFail(t);

    }

    @Override
    public void onNext(T t) {

        // A value that is not a BaseBean is ignored, and neither onSuccess nor onFail runs for it.
        if (t instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) t;

            switch (baseBean.code) {
                case 0:
                    onSuccess(t);
                    break;
                case 403:
                    if (!TextUtils.isEmpty(baseBean.message)) {
                        ToastUtils.showShort(baseBean.message);
                    }
                    AppSession.logout();
                    AppSession.disablePush();
                    LoginActivity.launchClearTask(App.getInstance());
                    break;
                default:
                    // This is a direct method call, not a stream error, so the subscription stays
                    // open and onComplete can still arrive afterwards.
                    onError(new ApiException(baseBean.message == null ? "" : baseBean.message, baseBean.code));
                    break;
            }
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable t);

}
