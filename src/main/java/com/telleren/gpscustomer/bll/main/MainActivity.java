/*
 * Hosts four tab fragments in one container and switches between them by hiding the visible one
 * and adding or showing the chosen one, with currentIndex recording which one is visible. onCreate
 * builds the tabs first and then starts several independent asynchronous requests: the login id
 * upload, the update check, the protocol check and the push alias. It also starts a MainPresenter,
 * which it stops in onDestroy. The protocol requests form a chain: checkProtocolAuth may call
 * loadProtocols, whose result goes to showProtocolDialog. From that dialog, agreeing leads to
 * submitProtocolAgreement and refusing ends the process. Leaving the screen needs two back presses
 * within two seconds.
 */
package com.telleren.gpscustomer.bll.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.StatusBarUtil;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.data.DataFragment;
import com.telleren.gpscustomer.bll.mine.MineFragment;
import com.telleren.gpscustomer.bll.route.RouteFragment;
import com.telleren.gpscustomer.bll.splash.ProtocolDialog;
import com.telleren.gpscustomer.bll.splash.SplashActivity;
import com.telleren.gpscustomer.bll.splash.SplashAdLoader;
import com.telleren.gpscustomer.model.ProtocolAuthBean;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.UpdateVersionBean;
import com.telleren.gpscustomer.tracking.HomeFragment;
import com.telleren.gpscustomer.update.UpdateDialogFragment;
import com.telleren.gpscustomer.util.AndroidUtils;
import com.telleren.gpscustomer.util.AppSession;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主页，fragment容器
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab fragments, indexed 0 to 3 in the order of the rab0 to rab3 buttons; after recreation,
     * entries are replaced by the instances the fragment manager restored.
     */
    private Fragment[] fragments;
    /**
     * Index into fragments of the tab now shown; it starts at 0, and showFragment hides
     * fragments[currentIndex] before moving it to the new index.
     */
    private int currentIndex;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it is 0 until
     * then, so the first press always just shows the hint.
     */
    private long lastBackPressTime;
    private FrameLayout fragmentContainer;
    private MainPresenter mainPresenter;

    //显示协议弹框
    private void showProtocolDialog(ProtocolListBean bean) {
        // The callback's flag is true when the user agrees; on agree the policy grant is reported
        // only after the agreement request succeeds.
        ProtocolDialog.showDialog(getSupportFragmentManager(),bean, flag -> {
            if (flag) {
                //同意协议后调用接口保存用户创建的协议ids
                submitProtocolAgreement(bean.getBody().getModels());
            } else {
                // Refusing records the check as not passed, reports no policy grant to Umeng and
                // ends the app process, so nothing runs past this dialog without agreement.
                AppSession.setLastCheckProtocol(false);
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    //保存用户创建的协议ids
    private void submitProtocolAgreement(List<ProtocolListBean.ProtocolBean> models) {
        // The loading view shown here is hidden again in the callback's onFinish.
        showLoading("请稍等...");
        // Collects the id of every listed protocol in list order; an empty list sends an empty
        // protocolIds list.
        List<String> ids = new ArrayList<>();
        for (ProtocolListBean.ProtocolBean protocolBean : models) {
            ids.add(protocolBean.getId());
        }
        // The body nests a second signed map under "req", so the signed fields appear both at the
        // outer level and inside req, next to appCode, accountId and protocolIds.
        Map<String, Object> map = RequestSigner.buildSignedParams();
        Map<String, Object> req = RequestSigner.buildSignedParams();
        req.put("appCode", "YOUR_APP_CODE");
        // Appending "" turns the id into a String; a null user id becomes the text "null".
        req.put("accountId", AppSession.getUserId() + "");
        req.put("protocolIds", ids);
        map.put("req", req);
        ServiceFactory.createProtocolApi()
                .accountAuth(map).enqueue(new ResponseCallback<BaseBean>() {
            @Override
            public void onRequestSuccess(Call<BaseBean> call, Response<BaseBean> response, BaseBean body) {
                // Only on success are the agreement flag stored, the session marked as checked,
                // the policy grant reported and the SDKs initialised; an error leaves all of these
                // unchanged.
                Hawk.put(SplashActivity.KEY_PROTOCOL_FLAG, true);
                AppSession.setLastCheckProtocol(true);
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                AppSession.initSdks(getApplicationContext());
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onRequestError(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server whether this account has agreed; the protocol list is fetched and shown only
     * when the reply says no or AppSession reports the agreement as expired, and failures show
     * nothing.
     */
    private void checkProtocolAuth() {
        //查询协议是否已经创建
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("appCode", "YOUR_APP_CODE");
        map.put("accountId", AppSession.getUserId() + "");
        ServiceFactory.createProtocolApi().checkUserAuth(map).enqueue(new ResponseCallback<ProtocolAuthBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolAuthBean> call, Response<ProtocolAuthBean> response, ProtocolAuthBean body) {
                // 引导用户阅读并同意最新的隐私权政策
                if (!body.body || AppSession.isProtocolExpired()) {
                    loadProtocols();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onRequestError(Call<ProtocolAuthBean> call, Throwable t) {
            }
        });
    }

    /**
     * Shows the update dialog when the server's version code is higher and the update is either
     * forced or checkUpdateToday is false; for example, local 12, remote 13 and isForce 0 show it
     * only when checkUpdateToday returns false.
     */
    private void checkAppUpdate() {
        //检查更新
        int localVersion = AndroidUtils.getVersionCode(this);
        ServiceFactory.createAppApi()
                .getUpdateVersion("2").enqueue(new ResponseCallback<UpdateVersionBean>() {
            @Override
            public void onRequestSuccess(Call<UpdateVersionBean> call, Response<UpdateVersionBean> response, UpdateVersionBean body) {
                UpdateVersionBean.BodyBean updateVersion = body.body;
                if (updateVersion == null) {
                    Logger.d("版本更新接口无更新内容");
                    return;
                }
                // Version arrives as a string; a non-numeric value makes parseInt throw
                // NumberFormatException here.
                int remoteVersion = Integer.parseInt(updateVersion.Version);
                //isForce:1强制更新
                if (localVersion < remoteVersion && (updateVersion.isForce == 1
                        || !AppSession.checkUpdateToday())) {
                    // Skips the dialog when the reply arrives after the activity is finishing or
                    // destroyed.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    UpdateDialogFragment.showUpdateDialog(getSupportFragmentManager(), updateVersion);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onRequestError(Call<UpdateVersionBean> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the protocol list for the app code and passes it straight to showProtocolDialog;
     * errors show nothing.
     */
    private void loadProtocols() {
        //获取协议列表
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("appCode", "YOUR_APP_CODE");
        ServiceFactory.createProtocolApi()
                .getProtocolList(map).enqueue(new ResponseCallback<ProtocolListBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolListBean> call, Response<ProtocolListBean> response, ProtocolListBean body) {
                showProtocolDialog(body);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onRequestError(Call<ProtocolListBean> call, Throwable t) {
            }
        });
    }

    //设置推送别名
    private void setPushAlias() {
        String userId = AppSession.getUserId();
        Logger.d(userId);
        // Registers the user id as the push alias under the type "FACEBOOK"; the success flag and
        // server reply are only logged.
        PushAgent.getInstance(this).setAlias(userId, "FACEBOOK", (b, s) -> {
            //回调函数返回执行是否成功，和服务端返回结果。
            Logger.d(s);
        });
    }

    //上传推送要用的login
    private void uploadLoginId() {
        // Sends the signed-in user's USERID as loginID; the reply is only logged, and failures are
        // ignored.
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("loginID", String.valueOf(RequestSigner.getUserInfo().getUSERID()));
        ServiceFactory.createProtocolApi().loginForCarGo(map).enqueue(new ResponseCallback<BaseBean>() {
            @Override
            public void onRequestSuccess(Call<BaseBean> call, Response<BaseBean> response, BaseBean body) {
                Logger.d("" + body);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onRequestError(Call<BaseBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: presses at t and t+1500 ms exit on the second, since 1500 is not over 2000;
        // presses at t and t+2500 ms show the hint again and restart the window.
        long nowTimeMillis = System.currentTimeMillis();
        if (nowTimeMillis - lastBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            lastBackPressTime = nowTimeMillis;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Builds the tab array and shows or restores the current tab before the asynchronous
        // requests below are started.
        initView(savedInstanceState);

        // Each request below is enqueued on its own, and the order in which they complete is not
        // fixed.
        uploadLoginId();

        checkAppUpdate();

        checkProtocolAuth();

        setPushAlias();

        // The presenter subscribes to RxBus refresh events in start, and onDestroy stops it, which
        // clears its subscriptions.
        mainPresenter = new MainPresenter();
        mainPresenter.start();
        mainPresenter.refreshUserInfo();

        //loadAd
        new SplashAdLoader().loadAd();
    }

    @Override
    protected void onDestroy() {
        // mainPresenter is null if onCreate did not reach its creation.
        if (mainPresenter != null) {
            mainPresenter.stop();
        }
        super.onDestroy();
    }

    /**
     * Launches with the given context only; no extras or flags are added.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    private void initView(Bundle savedInstanceState) {
        fragmentContainer = findViewById(R.id.fl_main);
        RadioGroup navigation = findViewById(R.id.rg_navigation);
        // New instances are always created, even on recreation, where matching restored fragments
        // then replace them.
        fragments = new Fragment[]{HomeFragment.newInstance(), RouteFragment.newInstance(), DataFragment.newInstance(), MineFragment.newInstance()};
        // First launch shows tab 0; after recreation the fragment manager has already re-added the
        // old fragments, so adding new ones would stack duplicates in the container.
        if (savedInstanceState == null) {
            showFragment(0);
        } else {
            // 重建时沿用系统恢复的 fragment, 不再添加新的实例
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                for (int i = 0; i < fragments.length; i++) {
                    if (fragments[i].getClass() == restored.getClass()) {
                        fragments[i] = restored;
                        if (!restored.isHidden()) currentIndex = i;
                    }
                }
            }
        }

        // Tabs 0 to 2 use a light status bar with the default background colour, while tab 3 makes
        // the status bar transparent.
        navigation.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rab0:
                    showFragment(0);
                    StatusBarUtil.setLightMode(this);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_default));
                    break;
                case R.id.rab1:
                    showFragment(1);
                    StatusBarUtil.setLightMode(this);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_default));
                    break;
                case R.id.rab2:
                    showFragment(2);
                    StatusBarUtil.setLightMode(this);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_default));
                    break;
                case R.id.rab3:
                    showFragment(3);
                    StatusBarUtil.setTransparent(this);
                    break;
            }
        });
    }

    /**
     * In one transaction, hides the visible fragment and adds the target on its first showing or
     * shows it afterwards, so fragments stay added between switches; when index equals
     * currentIndex, the same fragment is hidden and shown together.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = fragments[currentIndex];
        Fragment fragment = fragments[index];
        if (current.isAdded()) {
            transaction.hide(current);
        }
        if (!fragment.isAdded()) {
            transaction.add(fragmentContainer.getId(), fragment);
        } else {
            transaction.show(fragment);
        }
        // commit schedules the change rather than applying it at once, but currentIndex is updated
        // immediately.
        transaction.commit();

        currentIndex = index;
    }
}
