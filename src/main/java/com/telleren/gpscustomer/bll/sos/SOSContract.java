package com.telleren.gpscustomer.bll.sos;

import com.telleren.appbase.presenter.Startable;

import io.reactivex.Observable;

/**
 * Presenter drives recording, location and upload. View receives the countdown, volume samples,
 * location errors and the final send result.
 */
public interface SOSContract {
    interface Presenter extends Startable {
        /**
         * 开始录制
         */
        void startRecording();

        /**
         * 上传自救信息
         */
        void uploadRecording();

        /**
         * 上传位置信息
         */
        void uploadLocation();

        /**
         * 开始倒计时
         */
        void startCountdown();

        /**
         * 开始声音采样
         * @param count 采样缓存长度
         */
        void startVolumeSampling(int count);
    }

    interface View {
        void onCountdownStart(Observable<Long> countdown);

        void onVolumeChanged(float[] volumeLevels);

        void onLocationError();

        void onSosSent(boolean isSuccess);
    }
}
