/*
 * Fetches the current user's cars and changes the default car through the app API, using the user
 * id from AppSession. Each request runs on the io scheduler, reports to the view on the main
 * thread and is bound to the view's lifecycle. After a default car is set, the list is reloaded
 * and REFRESH_ACTION is posted on RxBus.
 */
package com.telleren.gpscustomer.bll.carManager;

import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.main.MainPresenter;
import com.telleren.gpscustomer.model.CarListBean;
import com.telleren.gpscustomer.util.AppSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarManagerPresenterImpl implements CarManagerContract.CarManagerPresenter {
    private CarManagerContract.CarManagerView view;

    CarManagerPresenterImpl(CarManagerContract.CarManagerView view) {
        this.view = view;
    }

    @Override
    public void loadCars() {
        // doOnTerminate sits after observeOn, so onLoadFinish runs on the main thread after either
        // success or failure, and the refresh indicator closes either way.
        ServiceFactory.createAppApi().getCarList(AppSession.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.onLoadFinish())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<CarListBean>() {
                    @Override
                    public void onSuccess(CarListBean bean) {
                        view.showCars(bean.getBody());
                    }

                    @Override
                    public void onFail(Throwable t) {
                        //do nothing
                    }
                });
    }

    @Override
    public void setDefaultCar(CarListBean.BodyBean car) {
        view.showLoading("请稍等...");
        // The car id is sent as its decimal string, so 42 becomes "42".
        ServiceFactory.createAppApi().setDefaultCar(AppSession.getUserId(), String.valueOf(car.getCARID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.hideLoading())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        // Reloading fetches the list with the new default from the server rather
                        // than editing rows locally.
                        loadCars();
                        // 默认车辆变了, 通知首页刷新用户信息 (其中的车辆为默认车辆)
                        RxBus.getInstance().post(MainPresenter.REFRESH_ACTION);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        //do nothing
                    }
                });
    }

    @Override
    public void start() {
        // The first load happens when the activity calls start.
        loadCars();
    }

    @Override
    public void stop() {
        //do nothing
    }
}
