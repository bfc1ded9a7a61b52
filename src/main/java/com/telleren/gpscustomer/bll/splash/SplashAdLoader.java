/*
 * Fetches the ad list on an IO thread and handles the result on the main thread. A null body
 * clears the stored ad. Otherwise the ad image is downloaded through Glide, and the ad is stored
 * in AppSession, where SplashActivity reads it, only once that download succeeds. start and stop
 * do nothing.
 */
package com.telleren.gpscustomer.bll.splash;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telleren.appbase.app.App;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.ADList;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SplashAdLoader implements SplashContract.SplashView{

    @Override
    public void loadAd() {
        // The ad list request is made with the argument "1".
        ServiceFactory.createAppApi().getADList("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ADList>() {
                    @Override
                    public void onSuccess(ADList response) {
                        if (response.getBody() == null) {
                            AppSession.clearAdList();
                        } else {
                            // 获取到广告图，下载到本地(磁盘缓存）
                            preloadAdImage(response);
                        }
                    }

                    @Override
                    public void onFail(Throwable error) {
                        // A failed request only cancels any toast on screen; the stored ad is left
                        // as it was.
                        ToastUtils.cancel();
                    }
                });
    }
    @Override
    public void stop() {

    }
    @Override
    public void start() {

    }

    /**
     * 缓存广告图片
     */
    private void preloadAdImage(ADList adList) {
        // submit() with no target downloads the image into Glide's cache without displaying it.
        Glide.with(App.getAppContext()).download(adList.getBody().getBigThumb()).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Returning false lets Glide continue its default handling; a failed download
                // leaves the previously stored ad unchanged.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // 加载到本地后，保存广告图信息
                AppSession.setAdList(adList.getBody());
                // Returning false keeps Glide's normal completion after the ad has been stored.
                return false;
            }
        }).submit();

    }
}
