/*
 * Base Retrofit callback that turns each reply into one of three hooks. onResponse sends body code
 * 0 to onRequestSuccess. For code 403 it logs the session out and opens the login screen. Other
 * codes, non-2xx replies and null bodies go to onFailure, which shows a toast or a log line by
 * error type and then calls onRequestError. onFinish runs exactly once per reply on every path,
 * while a 403 reaches neither onRequestSuccess nor onRequestError.
 */
package com.telleren.gpscustomer.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.app.App;
import com.telleren.appbase.net.ApiException;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.util.AppSession;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T extends BaseBean> implements Callback<T> {

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {

        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            ToastUtils.showShort("没有网络");
        } else if (t instanceof SocketTimeoutException) {
            ToastUtils.showShort("请求超时");
        } else if (t instanceof ApiException) {
            // Server errors with code 400 are only logged at debug level. Any other ApiException
            // code shows its message as a toast.
            if (((ApiException) t).getCode() == 400) {
                Logger.d(t.getMessage());
            } else {
                ToastUtils.showShort(t.getMessage());
            }
        } else {
            Logger.e(t.toString());
        }
        // Runs for every failure kind after the user-facing message, and onFinish comes last.
        onRequestError(call, t);
        onFinish();
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {

        if (response.isSuccessful()) {
            BaseBean baseBean = response.body();
            // A 2xx reply with no body is treated as a failure that carries the raw response text.
            if (baseBean == null) {
                onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
                return;
            }
            switch (baseBean.code) {
                case 0:
                    onRequestSuccess(call, response, response.body());
                    break;
                case 403:
                    if (!TextUtils.isEmpty(baseBean.message)) {
                        ToastUtils.showShort(baseBean.message);
                    }
                    // The session is cleared and push is disabled before LoginActivity is launched
                    // with the application instance as context.
                    AppSession.logout();
                    AppSession.disablePush();
                    LoginActivity.launchClearTask(App.getInstance());
                    break;
                default:
                    // A null message becomes "", so the exception text is never null. For example,
                    // code 400 becomes ApiException(...,400), then a debug log, then
                    // onRequestError and onFinish. The return skips the onFinish below, because
                    // onFailure already ran it.
                    onFailure(call, new ApiException(baseBean.message == null ? "" : baseBean.message, baseBean.code));
                    return;
            }
            onFinish();
        } else {
            // A non-2xx HTTP status falls through to the last branch of onFailure, so it is only
            // logged as an error and shows no toast.
            onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
        }
    }

    public abstract void onRequestSuccess(Call<T> call, Response<T> response, T body);

    public abstract void onRequestError(Call<T> call, Throwable t);

    public abstract void onFinish();

}
