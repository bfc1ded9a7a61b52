/*
 * Declares the profile screen's contract. The view shows the user and the avatar, and the
 * presenter uploads a new avatar image.
 */
package com.telleren.gpscustomer.bll.mine;

import com.telleren.appbase.callback.FragmentLifecycleProvider;
import com.telleren.appbase.lifecycle.LoadingView;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.presenter.Startable;

import java.io.File;

public interface MineContract
{
    interface MineViewContract extends LoadingView, FragmentLifecycleProvider
    {
        void showUserInfo(LoginBean.BodyBean.UserBean userInfo);

        /**
         * Receives the new avatar's path or URL after the upload and the profile update have both
         * finished.
         */
        void showAvatar(String url);
    }

    interface MinePresenterContract extends Startable
    {
        /**
         * 上传新头像
         *
         * @param image 待上传的头像
         */
        void uploadAvatar(File image);
    }
}
