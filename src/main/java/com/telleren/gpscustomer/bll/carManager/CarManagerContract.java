/*
 * Contract between the car list screen and its presenter. The view inherits from LoadingView the
 * loading-dialog and lifecycle-binding calls the presenter uses, and the presenter inherits start
 * and stop from Startable.
 */
package com.telleren.gpscustomer.bll.carManager;

import com.telleren.appbase.presenter.Startable;
import com.telleren.appbase.lifecycle.LoadingView;
import com.telleren.gpscustomer.model.CarListBean;

import java.util.List;

/**
 * 车辆管理: 车辆列表与设置默认车辆
 */
public interface CarManagerContract {
    interface CarManagerView extends LoadingView {
        /**
         * 显示车辆列表
         */
        void showCars(List<CarListBean.BodyBean> cars);

        /**
         * 列表请求结束 (成功或失败), 收起下拉刷新
         */
        void onLoadFinish();
    }

    interface CarManagerPresenter extends Startable {
        /**
         * 加载用户的车辆列表
         */
        void loadCars();

        /**
         * 设为默认车辆, 成功后重新加载列表
         */
        void setDefaultCar(CarListBean.BodyBean car);
    }
}
