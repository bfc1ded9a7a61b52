/*
 * Declares the presenter and view interfaces for the settings screen; the presenter reports the
 * SOS switch result back through onSosSwitchResult.
 */
package com.telleren.gpscustomer.bll.setting;

import com.telleren.appbase.presenter.Startable;
import com.telleren.appbase.lifecycle.LoadingView;

public interface SettingContract {
    interface SettingPresenter extends Startable {
        /**
         * 更新用户的消息推送配置
         */
        void updateMessageConfig(String config);

        /**
         * 加载用户的消息推送配置
         */
        void loadMessageConfig();

        /**
         * 紧急救援标志
         */
        void setSosEnabled(boolean sosEnabled);
    }

    interface SettingView extends LoadingView {
        /**
         * SettingPresenterImpl calls this with true from its success path and false from its
         * failure path.
         */
        void onSosSwitchResult(boolean success);
    }

}
