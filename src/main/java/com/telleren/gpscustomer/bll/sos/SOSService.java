/*
 * Runs one SOS attempt in a background service: creating it starts the recording right away. It
 * relays presenter callbacks onto RxBus as SOSInfo events for SOSActivity and shows toasts for
 * location errors and the result. Once a result is reported it stops itself, and onDestroy stops
 * the presenter and the countdown.
 */
package com.telleren.gpscustomer.bll.sos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.model.SOSInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SOSService extends Service implements SOSContract.View {
    private SOSPresenterImpl presenter;
    private Disposable countdownSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        // Recording starts in onCreate, which runs once per service instance, so further
        // startService calls while the service is alive reach only onStartCommand and don't start
        // a second recording.
        presenter = new SOSPresenterImpl(this);
        presenter.start();
        presenter.startRecording();
    }


    @Override
    public void onDestroy() {
        presenter.stop();
        if (countdownSubscription != null)
            countdownSubscription.dispose();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCountdownStart(Observable<Long> countdown) {
        // Each second is posted as SOSInfo(second, -1), where -1 marks that no send result is
        // included.
        countdownSubscription = countdown.observeOn(AndroidSchedulers.mainThread())
                .subscribe(second -> RxBus.getInstance().post(new SOSInfo(second, -1)));
    }

    @Override
    public void onVolumeChanged(float[] volumeLevels) {
        RxBus.getInstance().post(new SOSInfo.VOLView(volumeLevels));
    }

    @Override
    public void onLocationError() {
        ToastUtils.showShort(getString(R.string.location_err));
    }

    @Override
    public void onSosSent(boolean isSuccess) {
        if (isSuccess)
            ToastUtils.showShort("求救信息已发出!");
        else
            ToastUtils.showShort("求救信息发送失败！");
        // -1 in the countdown slot tells SOSActivity that this is a result, with 1 for sent and 0
        // for failed; stopSelf then leads to onDestroy, which calls presenter.stop().
        RxBus.getInstance().post(new SOSInfo(-1, isSuccess ? 1 : 0));
        stopSelf();
    }
}
