/*
 * Runs one SOS attempt. It records microphone audio into an m4a file for up to 60 seconds while
 * taking a single location fix and uploading it, then uploads the recording tagged with the ID
 * that the location upload returned. Progress reaches the SOSContract.View through callbacks: a
 * countdown Observable, volume arrays every 525 ms, location errors and a final sent or not-sent
 * result. Recording ends through the recorder's max-duration info event, which stops sampling and
 * the recorder and starts the voice upload. stop() tears everything down and removes the file.
 */
package com.telleren.gpscustomer.bll.sos;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.format.DateFormat;

import com.orhanobut.logger.Logger;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.telleren.appbase.app.App;
import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.SubmitSosInfoBean;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * startRecording runs setup, prepare and start, then countdown, volume sampling and location.
 * sosId stays 0 until the location upload succeeds; a failed location upload ends the SOS as not
 * sent, so no voice is uploaded under ID 0.
 */
public class SOSPresenterImpl implements SOSContract.Presenter {
    /**
     * Used both as the recorder's max duration (60 000 ms) and as the countdown length, so the
     * countdown reaches 0 at about the time the recording ends.
     */
    private final static int MAX_RECORD_SECONDS = 60;//秒
    /**
     * Length of the volume ring buffer; one full pass of 35 samples at 15 ms each takes 525 ms.
     */
    private final static int VOLUME_SAMPLE_COUNT = 35;//次
    private MediaRecorder recorder;
    private AMapLocationClient locationClient;
    private String fileName;
    private String filePath;
    private String address;//当前位置描述
    /**
     * These stay 0.0, and address stays null, until a fix succeeds, so an upload after a failed
     * first fix sends those defaults.
     */
    private double longitude, latitude;//经度,纬度
    private SOSContract.View callback;
    private int sosId;
    /**
     * Kept so that both the max-duration handler and stop() can end sampling before the recorder
     * is released.
     */
    private Disposable volumeSubscription;
    /**
     * Set only by uploadRecording, so deleteRecordingFile does nothing before an upload has
     * started.
     */
    private File recordingFile;

    SOSPresenterImpl(SOSContract.View callback) {
        this.callback = callback;
    }

    private void deleteRecordingFile() {
        if (recordingFile != null && recordingFile.exists()) {
            if (recordingFile.delete())
                Logger.d("录音文件删除成功");
            else
                Logger.d("录音文件删除失败");
        }
    }

    /**
     * 获取音量大小
     * @return float
     */
    private float getVolumeLevel() {
        // getMaxAmplitude reports the peak since the previous call, scaled against 600. A ratio of
        // 10 (amplitude 6000) gives 20 dB, which is 0.22 after dividing by 90. The highest
        // amplitude, 32767, gives about 34.7 dB and 0.39. A ratio of 1 or less, or a null
        // recorder, yields 0.
        double db = 0;
        if (recorder != null) {
            double ratio = (double) recorder.getMaxAmplitude() / 600;
            if (ratio > 1)
                db = 20 * Math.log10(ratio);

        }
        return db != 0 ? (float) (db / 90) : 0;
    }

    //开始定位
    private void startLocating() {
        // The client is reused if it already exists, and each call sets a fresh once-only option
        // that includes address lookup.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(App.getAppContext());
        }
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //设置为单次定位
        aMapLocationClientOption.setOnceLocation(true);
        //配置定位返回信息类型(经度和纬度以外信息)
        aMapLocationClientOption.setNeedAddress(true);
        //设置定位参数
        if (locationClient != null) {
            locationClient.setLocationOption(aMapLocationClientOption);
            // 启动定位
            locationClient.startLocation();
        }
        //声明定位回调监听器
        locationClient.setLocationListener(location -> {
            // Error code 0 means success. In either case uploadLocation runs next, so an error
            // still sends whatever coordinates were stored before.
            if (location.getErrorCode() == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                address = location.getAddress();
            } else {
                Logger.d("aMapLocation:" + location.getErrorCode());
                callback.onLocationError();
            }
            uploadLocation();
        });
    }

    /**
     * 配置录音，不包括开始录制
     */
    private void setupRecorder() {
        if (recorder == null)
            recorder = new MediaRecorder();

        // 设置MediaRecorder的音频源为麦克风
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置MediaRecorder录制的音频格式为MPEG_4
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 设置MediaRecorder录制音频的编码为AAC
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //最大时长
        recorder.setMaxDuration(MAX_RECORD_SECONDS * 1000);
        //文件名
        fileName = String.valueOf(DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_sos.m4a");
        // setOutputFile below joins filePath and fileName by plain concatenation, so
        // AppConfig.RECORD_DIR has to end with a path separator for the file to land inside it;
        // uploadRecording rebuilds the path with new File(parent, child).
        filePath = AppConfig.RECORD_DIR;
        Logger.d("filePath:" + filePath);

        //判断SD卡可用性
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Returns early without setting either the output file or the info listener.
            ToastUtils.showShort("sd卡未挂载或不可用");
            return;
        }

        File dir = new File(filePath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Logger.d("录音目录创建失败");
            }
        }
        Logger.d("setOutputFile:" + filePath + fileName);
        // 设置录制完成后的音频保存的文件路径及名字
        recorder.setOutputFile(filePath + fileName);
        // The max-duration event fires when the 60 s limit is hit. Sampling is disposed first so
        // no tick reads the recorder after stopRecorder releases it, and then the finished file is
        // uploaded.
        recorder.setOnInfoListener((mr, what, extra) -> {
            //录音最大时长达到自动终止录音，并上传
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                if (volumeSubscription != null && !volumeSubscription.isDisposed())
                    volumeSubscription.dispose();
                stopRecorder();
                Logger.d("录音结束");
                uploadRecording();
            }
        });
    }

    /**
     * stop finalizes the file, then reset and release free the native recorder; the field itself
     * is left set.
     */
    private void stopRecorder() {
        if (recorder != null) {
            recorder.stop();
            recorder.reset();
            recorder.release();
        }
    }

    @Override
    public void uploadLocation() {
        // Sends the current coordinates and address. Success stores the returned ID as sosId, and
        // failure reports the SOS as not sent.
        ServiceFactory.createAppApi().submitSosInfo(AppSession.getUserId(),
                String.valueOf(RequestSigner.getUserInfo().getCARID()),
                RequestSigner.getUserInfo().getIMEI(), String.valueOf(longitude), String.valueOf(latitude), address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<SubmitSosInfoBean>() {
                    @Override
                    public void onSuccess(SubmitSosInfoBean baseBean) {
                        sosId = baseBean.getBody().getID();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callback.onSosSent(false);
                    }
                });
    }

    @Override
    public void uploadRecording() {
        // Setting recordingFile here is what lets deleteRecordingFile find the file, both after
        // the upload and in stop().
        recordingFile = new File(filePath, fileName);
        MultipartBody.Part id = MultipartBody.Part.createFormData("ID", String.valueOf(sosId));
        // The multipart form carries an ID part (the sosId from uploadLocation) and a voiceFile
        // part, with the file sent as audio/x-m4a.
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/x-m4a"), recordingFile);
        MultipartBody.Part file = MultipartBody.Part.createFormData("voiceFile", recordingFile.getName(), requestFile);

        // doAfterTerminate runs after either success or error, so the local recording is deleted
        // whatever the outcome.
        ServiceFactory.createAppApi().uploadSosVoice(id, file)
                .subscribeOn(Schedulers.io())
                .doAfterTerminate(this::deleteRecordingFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        callback.onSosSent(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        callback.onSosSent(false);
                    }
                });
    }

    @Override
    public void startRecording() {
        setupRecorder();
        try {
            // prepare() must succeed before start(). On IOException, countdown, sampling and
            // location are all skipped, and the SOS is reported as not sent.
            recorder.prepare();
            recorder.start();
            //启动倒计时
            startCountdown();
            //启动录制音量大小采样
            startVolumeSampling(VOLUME_SAMPLE_COUNT);
            //启动定位
            startLocating();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onSosSent(false);
        }
    }

    @Override
    public void stop() {
        // 先停止音量采样, 再释放录音机, 采样不会读到已释放的录音机.
        // Clearing the info listener stops a late max-duration callback. Nulling the field makes
        // getVolumeLevel return 0.
        if (volumeSubscription != null && !volumeSubscription.isDisposed())
            volumeSubscription.dispose();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (recorder != null) {
            recorder.release();
            recorder.setOnInfoListener(null);
            recorder = null;
        }
        //销毁时再次删除录音文件
        deleteRecordingFile();
    }

    /**
     * Empty; all work begins in startRecording.
     */
    @Override
    public void start() {

    }

    @Override
    public void startCountdown() {
        // intervalRange(1, 60, 0, 1 s) emits 1 to 60 starting at once, and the map turns these
        // into 59 down to 0, one per second. Timing starts only when the View subscribes.
        callback.onCountdownStart(Observable.intervalRange(1, MAX_RECORD_SECONDS, 0, 1, TimeUnit.SECONDS).map(second -> MAX_RECORD_SECONDS - second));
    }

    @Override
    public void startVolumeSampling(int count) {
        // The same array is handed to the View on every report and keeps being filled by later
        // ticks.
        float[] volumeLevels = new float[count];
        // Up to 60 000 ticks 15 ms apart, 900 s in total, on the computation scheduler, unless the
        // max-duration handler or stop() disposes it first.
        volumeSubscription = Observable.intervalRange(0, 60 * 1000, 0, 15, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe(tick -> {
                    // Tick 0 reports a mostly empty buffer; after that, ticks 35, 70 and so on
                    // report each time the ring wraps, every 525 ms, on the computation thread.
                    int index = (int) (tick % VOLUME_SAMPLE_COUNT);
                    volumeLevels[index] = getVolumeLevel();
                    if (index == 0) {
                        Logger.d(Arrays.toString(volumeLevels));
                        callback.onVolumeChanged(volumeLevels);
                    }
                });
    }
}
