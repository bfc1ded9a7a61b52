/*
 * Handles the sign-in API calls for the dialog. signIn formats today's date and posts the location
 * with it. On a success reply, or the server's already-signed reply, it marks the cached user as
 * signed before the view refreshes. Each request subscribes on the io scheduler and observes on
 * the main thread. Its disposable goes into one CompositeDisposable that stop clears.
 */
package com.telleren.gpscustomer.bll.signin;

import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.SignInInfoListBean;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SignInPresenterImpl implements SignInContract.SignInPresenter {
    private SignInContract.SignInView view;
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so start may
     * follow stop.
     */
    private final CompositeDisposable disposables;

    SignInPresenterImpl(SignInContract.SignInView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override
    public void signIn(String longitude, String latitude, String address) {
        // A day-level date only, with its digits taken from the default locale.
        String dateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        String userId = AppSession.getUserId();
        // The button shows the in-progress text until doOnTerminate restores it.
        view.showSigning();

        ServiceFactory.createAppApi().signIn(userId, dateTime, longitude, latitude, address)
                .subscribeOn(Schedulers.io())
                .doOnNext(baseBean -> {
                    // an "already signed in today" reply also marks the user as signed in
                    if (baseBean.code == 0 || (baseBean.code == 1 && "您今日已签到过，不能重复签到".equals(baseBean.message))) {
                        // Runs on the io thread before the main-thread callbacks, so AppSession
                        // already reports the user as signed when the view refreshes.
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        userInfo.setIsSign("1");
                        AppSession.setUserInfo(userInfo);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // doOnTerminate runs on completion or error, restoring the button and panels
                    // either way, but not when stop disposes the request.
                    view.showSignInReady();
                    view.updateSignInState();
                })
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so stop can cancel the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Refreshes the panels and broadcasts the success event through the view.
                        view.onSignInSucceeded();

                    }

                    @Override
                    public void onFail(Throwable thr) {

                    }
                });

    }

    @Override
    public void start() {
        // Starting only loads the current month's records.
        loadMonthlySignIns();
    }

    @Override
    public void querySignInRecord(Date dateTime, String longitude, String latitude, String address) {
        // Same pattern as signIn, so the server receives the same date shape for a chosen day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = simpleDateFormat.format(dateTime);
        String userId = AppSession.getUserId();


        // Calls the signIn endpoint with the supplied date instead of today's.
        ServiceFactory.createAppApi().signIn(userId, dateString, longitude, latitude, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onFail(Throwable thr) {

                    }
                });
    }

    @Override
    public void loadMonthlySignIns() {
        // The month key has no separator, giving four year digits followed by two month digits.
        String monthTime = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        String userId = AppSession.getUserId();

        ServiceFactory.createAppApi().getSignInInfoList(userId, monthTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<SignInInfoListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SignInInfoListBean listBean) {

                    }

                    @Override
                    public void onFail(Throwable thr) {

                    }
                });
    }

    @Override
    public void stop() {
        // Cancels pending requests, so no callback reaches the view after it is torn down.
        disposables.clear();
    }
}
