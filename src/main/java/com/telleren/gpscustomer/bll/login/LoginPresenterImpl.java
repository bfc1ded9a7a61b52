/*
 * Drives login. init fetches the protocol list and keeps it. Both login methods need that list;
 * without it they only call init again and return, so the user must retry. A successful login is
 * not final: saveProtocolAgreement reports every protocol id for the returned user. Only when that
 * succeeds are the protocol flag, user session and SDKs set up and onLoginSuccess called.
 * openProtocol looks up the file URL for one protocol, and stop clears the context so a late
 * agreement response is ignored.
 */
package com.telleren.gpscustomer.bll.login;

import android.content.Context;

import com.telleren.appbase.net.ApiException;
import com.telleren.appbase.util.DeviceId;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.RxObserver;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.splash.SplashActivity;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.ProtocolUrlBean;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.SignUtils;
import com.umeng.commonsdk.UMConfigure;

import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;
    private Context context;
    /**
     * Stays null until init succeeds; both login methods check it as their gate, and it supplies
     * the ids sent in saveProtocolAgreement.
     */
    private ProtocolListBean protocolListBean;

    LoginPresenterImpl(LoginContract.LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void init() {//获取协议列表
        view.showLoading("请稍等...");
        // Each request starts from the map RequestSigner.buildSignedParams returns and then adds
        // its own fields.
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("appCode", "YOUR_APP_CODE");
        ServiceFactory.createProtocolApi()
                .getProtocolList(map).enqueue(new ResponseCallback<ProtocolListBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolListBean> call, Response<ProtocolListBean> response, ProtocolListBean body) {
                protocolListBean = body;
                view.onProtocolList(body);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onRequestError(Call<ProtocolListBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void loginWithSms(String phone, String smsCode) {

        // Example: a tap before the list has loaded only triggers init and shows its loading
        // dialog. No login is sent until the next tap after the list arrives.
        if (protocolListBean == null) {
            init();
            return;
        }

        view.showLoading("登陆中...");

        ServiceFactory
                .createAppApi()
                .login("2", "2", null, null, phone, smsCode, DeviceId.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .doOnNext(bean -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<LoginBean>() {

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        // Login success only hands over to saveProtocolAgreement; the session is
                        // stored later, once the agreement request succeeds.
                        if (protocolListBean != null) {
                            saveProtocolAgreement(loginBean.getBody().getUser(),
                                    protocolListBean.getBody().getModels());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only an ApiException with code 4 is shown through view.onError, after
                        // cancelling any toast on screen; other failures get no extra handling
                        // here.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if (apiException.getCode() == 4) {
                                ToastUtils.cancel();
                                view.onError(e.getMessage());
                            }
                        }
                    }

                });
    }

    @Override
    public void loginWithPassword(String userCode, String pwd) {

        if (protocolListBean == null) {
            init();
            return;
        }

        view.showLoading("登陆中...");

        ServiceFactory
                .createAppApi()
                .login("2", "1", userCode, SignUtils.md5Hex(pwd), null, null, DeviceId.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .doOnNext(bean -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(new RxObserver<LoginBean>() {

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        if (protocolListBean != null) {
                            saveProtocolAgreement(loginBean.getBody().getUser(),
                                    protocolListBean.getBody().getModels());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            if (apiException.getCode() == 4) {
                                ToastUtils.cancel();
                                view.onError(e.getMessage());
                            }
                        }
                    }

                });


    }

    @Override
    public void openProtocol(ProtocolListBean.ProtocolBean protocolBean) {//获取协议地址
        view.showLoading("请稍等...");
        // The request asks for one file id, that of the chosen protocol, with accountId fixed at
        // "1".
        List<Object> fileIds = new ArrayList<>();
        fileIds.add(protocolBean.getFileId());
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("fileIds", fileIds);
        map.put("accountId", "1");
        ServiceFactory.createProtocolApi()
                .getFileUrlByIds(map).enqueue(new ResponseCallback<ProtocolUrlBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolUrlBean> call, Response<ProtocolUrlBean> response, ProtocolUrlBean body) {
                // The protocol is passed back with the URL body, so the view knows which one to
                // open.
                view.onProtocolUrl(protocolBean, body);
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onRequestError(Call<ProtocolUrlBean> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the ids of all protocols, in list order, under a nested "req" map. That map is itself
     * built from buildSignedParams and sits inside the outer signed map.
     */
    private void saveProtocolAgreement(LoginBean.BodyBean.UserBean userBean, List<ProtocolListBean.ProtocolBean> models) {//保存用户创建的协议ids
        view.showLoading("请稍等...");
        List<String> ids = new ArrayList<>();
        for (ProtocolListBean.ProtocolBean protocolBean : models) {
            ids.add(protocolBean.getId());
        }
        Map<String, Object> map = RequestSigner.buildSignedParams();
        Map<String, Object> req = RequestSigner.buildSignedParams();
        req.put("appCode", "YOUR_APP_CODE");
        // Concatenating with "" sends the numeric user id as a string.
        req.put("accountId", userBean.getUSERID() + "");
        req.put("protocolIds", ids);
        map.put("req", req);
        ServiceFactory.createProtocolApi()
                .accountAuth(map).enqueue(new ResponseCallback<BaseBean>() {
            @Override
            public void onRequestSuccess(Call<BaseBean> call, Response<BaseBean> response, BaseBean body) {
                // 登录页已关闭 (stop 之后), 不再登录
                if (context == null) {
                    return;
                }
                // All state is saved before view.onLoginSuccess, so the next screen finds the
                // session; initSdks runs only after the policy grant is submitted to UMConfigure.
                Hawk.put(SplashActivity.KEY_PROTOCOL_FLAG, true);
                AppSession.setUserInfo(userBean);
                AppSession.setLastCheckProtocol(true);
                UMConfigure.submitPolicyGrantResult(context.getApplicationContext(), true);
                AppSession.initSdks(context.getApplicationContext());
                view.onLoginSuccess();
            }

            @Override
            public void onFinish() {
                view.hideLoading();
            }

            @Override
            public void onRequestError(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void stop() {
        // After this, the agreement callback returns early, so the session is not saved for a
        // closed screen.
        this.context = null;
    }
}
