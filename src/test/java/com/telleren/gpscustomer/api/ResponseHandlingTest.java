/*
 * Feeds hand-built BaseBean responses straight into a ResponseCallback and an RxObserver, with no
 * network, and records which hook each one reaches. Code 0 goes to the success hook and another
 * code to the error hook as an ApiException carrying that code. Code 403 with a stored user clears
 * the session and starts LoginActivity. The ResponseCallback also calls onFinish after each of
 * these responses and shows the server message as a toast.
 */
package com.telleren.gpscustomer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telleren.appbase.app.App;
import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.net.ApiException;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.util.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ResponseCallback 与 RxObserver 对业务码的处理: 0 成功, 403 退出登录, 其他码为 ApiException, 空响应体为错误
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlingTest {

    private static BaseBean bean(int code, String message) {
        BaseBean bean = new BaseBean();
        bean.code = code;
        bean.message = message;
        return bean;
    }

    /**
     * Stores a user with only an id, so the 403 path has a session to clear.
     */
    private static void logIn() {
        LoginBean.BodyBean.UserBean user = new LoginBean.BodyBean.UserBean();
        user.setUSERID(1001);
        AppSession.setUserInfo(user);
    }

    @Test
    public void responseCallbackRoutesEachOutcomeAndFinishesOnce() {
        List<String> events = new ArrayList<>();
        ResponseCallback<BaseBean> callback = new ResponseCallback<BaseBean>() {
            @Override
            public void onRequestSuccess(Call<BaseBean> call, Response<BaseBean> response, BaseBean body) {
                events.add("success");
            }

            @Override
            public void onRequestError(Call<BaseBean> call, Throwable t) {
                events.add(t instanceof ApiException ? "api " + ((ApiException) t).getCode() : "error");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        callback.onResponse(null, Response.success(bean(0, "")));
        callback.onResponse(null, Response.success(bean(7, "余额不足")));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        callback.onResponse(null, Response.success(null));
        logIn();
        callback.onResponse(null, Response.success(bean(403, "登录已过期")));

        // Expected order: success then finish for code 0, the ApiException with code 7, a non-API
        // error for the empty body, and only finish for 403, because the callback logs out instead
        // of calling the error hook.
        assertEquals("[success, finish, api 7, finish, error, finish, finish]", events.toString());
        assertFalse(AppSession.isLoggedIn());
        Intent login = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void rxObserverRoutesEachOutcome() {
        List<String> events = new ArrayList<>();
        RxObserver<BaseBean> observer = new RxObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                events.add("success");
            }

            @Override
            public void onFail(Throwable t) {
                events.add("fail " + ((ApiException) t).getCode());
            }
        };
        observer.onNext(bean(0, ""));
        observer.onNext(bean(400, "参数错误"));
        // getTextOfLatestToast returns null here, so the code 400 failure produced no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        observer.onNext(bean(5, null));
        logIn();
        observer.onNext(bean(403, ""));

        // Code 403 adds no event: RxObserver calls neither onSuccess nor onFail for it, and the
        // assertions below show it logged out and opened the login page.
        assertEquals("[success, fail 400, fail 5]", events.toString());
        assertFalse(AppSession.isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
