/*
 * Defines the calls between the tracking screen and its presenter: the view receives positions and
 * the trace state, while the presenter offers one-shot requests and starting and stopping
 * 15-second polling.
 */
package com.telleren.gpscustomer.tracking;

import com.telleren.appbase.callback.FragmentLifecycleProvider;
import com.telleren.appbase.presenter.Startable;
import com.telleren.appbase.lifecycle.LoadingView;
import com.telleren.gpscustomer.model.DevicePositionBean;

public interface TrackContract {
    /**
     * The lifecycle-provider parent supplies the bindToLifecycle and bindUntilEvent transformers
     * that the presenter uses for its requests.
     */
    interface TraceView extends LoadingView, FragmentLifecycleProvider {

        /**
         * 单次请求到位置后，更新车辆图标和设置车辆详情
         *
         * @param position 设备位置信息
         */
        void showInitialPosition(DevicePositionBean position);

        /**
         * 更新车辆位置和信息
         *
         * @param position 设备位置
         */
        void updatePosition(DevicePositionBean position);

        /**
         * 开始或停止跟踪后，设置跟踪的状态，以此设置显示
         *
         * @param trace true 开始跟踪  false 停止跟踪
         */
        void setTraceState(boolean trace);
    }

    /**
     * start() from Startable performs the first request and subscribes to user-info refreshes.
     */
    interface TracePresenter extends Startable {

        /**
         * 只请求一次设备最新位置
         */
        void requestPosition();

        /**
         * 开始跟踪设备，定时请求设备位置（15s）
         */
        void startTrace();

        /**
         * 停止跟踪设备，取消定时请求
         */
        void stopTrace();
    }
}
