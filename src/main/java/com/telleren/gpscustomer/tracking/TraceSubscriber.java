package com.telleren.gpscustomer.tracking;

import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.model.DevicePositionBean;

/**
 * Handles each periodic trace response: it moves the car with animation and ends the trace once
 * the engine is off.
 */
class TraceSubscriber extends RxObserver<DevicePositionBean> {

    final TracePresenterImpl presenter;

    TraceSubscriber(TracePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DevicePositionBean data) {
        // ACC "0" means engine off; polling stops because the position will not change.
        // 先停止跟踪, 再更新位置, 熄火时按钮显示为寻车
        if (data.getBody() != null && "0".equals(data.getBody().getACCSTATUS()))
            presenter.stopTrace();
        presenter.view.updatePosition(data);
    }

    @Override
    public void onFail(Throwable e) {
    }
}
