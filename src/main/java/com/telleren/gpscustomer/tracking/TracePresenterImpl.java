/*
 * Fetches the device position for the signed-in user's IMEI and reports it to the view, either
 * once or every 15 seconds. Each response with code 0 is cached in AppSession on the io thread
 * before delivery moves to the main thread. One-shot results go to showInitialPosition, while
 * polled ones go through TraceSubscriber to updatePosition. The timer and isTracing keep polling
 * from starting twice, and stopTrace disposes it and updates the view's trace state.
 */
package com.telleren.gpscustomer.tracking;

import android.annotation.SuppressLint;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.DevicePositionBean;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.bll.main.MainPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TracePresenterImpl implements TrackContract.TracePresenter {
    /**
     * Package-private so TraceSubscriber can call updatePosition on the same view.
     */
    TrackContract.TraceView view;
    private boolean isTracing = false;
    private Disposable timer;

    TracePresenterImpl(TrackContract.TraceView traceView) {
        view = traceView;
    }

    @Override
    public void requestPosition() {
        ServiceFactory.createAppApi()
                .getDevicePosition(RequestSigner.getUserInfo().getIMEI())
                .subscribeOn(Schedulers.io())
                .doOnNext(devicePositionBean -> {
                    // Only code 0 responses update the cache that HomeFragment draws on its next
                    // start.
                    if (devicePositionBean.code == 0) {
                        AppSession.setLastLocation(devicePositionBean.getBody());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<DevicePositionBean>() {
                    @Override
                    public void onSuccess(DevicePositionBean data) {
                        // An ACC status of "0" stops any running polling before the position is
                        // shown, so the label can switch to navigation. Errors are ignored by the
                        // empty onFail.
                        if (data.getBody() != null && "0".equals(data.getBody().getACCSTATUS()))
                            stopTrace();
                        view.showInitialPosition(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @Override
    public void startTrace() {
        if (!isTracing) {
            // The first tick fires immediately and then every 15 seconds. Each tick starts a new
            // request bound to the view lifecycle, while the interval itself runs until stopTrace
            // disposes it.
            timer = Observable.interval(0, 15, TimeUnit.SECONDS)
                    .subscribe(aLong -> ServiceFactory.createAppApi()
                            .getDevicePosition(RequestSigner.getUserInfo().getIMEI())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(devicePositionBean -> {
                                if (devicePositionBean.code == 0) {
                                    AppSession.setLastLocation(devicePositionBean.getBody());
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.bindToLifecycle())
                            .subscribe(new TraceSubscriber(this)));
            isTracing = true;
            view.setTraceState(true);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void start() {
        // Bound until DESTROY_VIEW; a user-info refresh stops polling and fetches again, because
        // the IMEI may have changed.
        RxBus.getInstance().toObservable(String.class)
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(s -> {
                    if (MainPresenter.USER_INFO_REFRESH_ACTION.equals(s)) {
                        stopTrace();
                        requestPosition();
                    }
                });
        requestPosition();
    }

    @Override
    public void stop() {
    }

    @Override
    public void stopTrace() {
        // A null or already disposed timer makes this a no-op, so setTraceState(false) is sent
        // only when polling was actually running.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            isTracing = false;
            view.setTraceState(false);
        }
    }
}
