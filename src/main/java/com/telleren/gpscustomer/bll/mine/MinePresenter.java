/*
 * Drives the profile screen. It listens on RxBus for user info refresh events. It also runs a
 * two-step avatar update, which compresses and uploads the image file and then submits the
 * returned media path as the user's head. The first response is kept in a field so the second step
 * can read its media path. On success it updates the cached user, deletes the temp file and tells
 * the view the new avatar. Work runs on the IO scheduler, and results come back on the main
 * thread, bound to the view's lifecycle.
 */
package com.telleren.gpscustomer.bll.mine;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.util.BitmapUtils;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.net.ApiException;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.main.MainPresenter;
import com.telleren.gpscustomer.model.UploadImageBean;
import com.telleren.gpscustomer.util.AppSession;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;

public class MinePresenter implements MineContract.MinePresenterContract
{
    private MineContract.MineViewContract view;
    /**
     * Written on the IO thread by the first doOnNext and read by the second one, which runs only
     * after it has been set.
     */
    private UploadImageBean uploadResult;

    MinePresenter(MineContract.MineViewContract view)
    {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void start()
    {
        // Only the refresh action string triggers a redraw. Other String events on the bus are
        // ignored. The subscription ends when the fragment's view is destroyed.
        RxBus.getInstance().toObservable(String.class)
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(s ->
                {
                    if (MainPresenter.USER_INFO_REFRESH_ACTION.equals(s))
                    {
                        view.showUserInfo(RequestSigner.getUserInfo());
                    }
                });
    }

    @Override
    public void stop()
    {

    }

    @Override
    public void uploadAvatar(@NonNull File avatarFile)
    {
        // A missing file returns before the loading dialog is shown.
        if (!avatarFile.exists()) return;
        try
        {
            //压缩一下图片
            BitmapUtils.compressFile(avatarFile.getAbsolutePath(), avatarFile.getAbsolutePath(), 1024, false);
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        // The form field names userID and file must match what the upload endpoint expects.
        MultipartBody.Part userIdPart = MultipartBody.Part.createFormData("userID", AppSession.getUserId());

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), avatarFile);

        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);
        view.showLoading("修改头像中...");
        ServiceFactory.createAppApi()
                .uploadImage(userIdPart, photoPart)
                .subscribeOn(Schedulers.io())
                .doOnNext(bean ->
                {
                    // 上传成功才记下结果并提交头像; 失败则交给 onError, 提示服务器的消息
                    if (bean.code == 0)
                        uploadResult = bean;
                    else
                        throw new ApiException(bean.message == null ? "" : bean.message, bean.code);
                })
                .flatMap(uploadImageBean -> ServiceFactory.createAppApi().submitUserHead(AppSession.getUserId(),
                        uploadImageBean.getBody().getMediaPath()))
                .doOnNext(bean ->
                {
                    // A failed submit leaves the cached user and the temp file as they were.
                    if (bean.code == 0)
                    {
                        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
                        // The path comes from uploadResult, the first response, because the submit
                        // response is a plain BaseBean.
                        userInfo.setUserHead(uploadResult.getBody().getMediaPath());
                        AppSession.setUserInfo(userInfo);
                        if (avatarFile.exists())
                        {
                            boolean delete = avatarFile.delete();
                            if (delete)
                                Logger.d("头像图片删除成功");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.hideLoading())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<BaseBean>()
                {
                    @Override
                    public void onSuccess(BaseBean result)
                    {
                        // Reads the head back from RequestSigner, not from the response.
                        view.showAvatar(RequestSigner.getUserInfo().getUserHead());
                    }

                    @Override
                    public void onFail(Throwable e)
                    {

                    }
                });

    }
}
