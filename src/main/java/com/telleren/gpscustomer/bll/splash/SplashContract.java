/*
 * Groups the splash interfaces. SplashView adds ad loading to Startable and is implemented by
 * SplashAdLoader, while SplashPresenter adds nothing to LoadingView.
 */
package com.telleren.gpscustomer.bll.splash;

import com.telleren.appbase.presenter.Startable;
import com.telleren.appbase.lifecycle.LoadingView;

public interface SplashContract {
    interface SplashView extends Startable {
        /**
         * 加载广告信息（广告信息包括文字、图片、有效期等，封装在{@link com.telleren.gpscustomer.model.ADList.BodyBean}类中）
         */
        void loadAd();

    }
    interface SplashPresenter extends LoadingView {

    }
}
