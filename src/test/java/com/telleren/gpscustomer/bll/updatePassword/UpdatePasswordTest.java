/*
 * Walks the password-change flow through VerifyActivity, VerifyInputActivity and
 * UpdatePWDActivity. Each page is built from the intent the page before it started. A user is
 * placed in AppSession before every test. The SMS code is read from the stub server. Success is
 * checked by logging in through the app API with the new password and then the old one, and the
 * seed password is restored afterwards. The other tests check the server's wrong-code message and
 * the local refusals of short or mismatched passwords.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.setting.SettingActivity;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 修改密码: 安全验证 -> 输入短信验证码 -> 设置新密码
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordTest {

    @Before
    public void login() {
        // The user id 1001 is the account whose password the tests change and restore. The mobile
        // number is what the verify page shows masked.
        LoginBean.BodyBean.UserBean user = new LoginBean.BodyBean.UserBean();
        user.setUSERID(1001);
        user.setMOBILE("13800138000");
        user.setUSERNAME("张三");
        user.setTOKEN("tok-1001-seed");
        AppSession.setUserInfo(user);
    }

    // 等待界面打开下一个页面, 返回其 Intent
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed, because
        // getNextStartedActivity removes it and a second call would return null.
        TestApp.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    // 经应用的 AppApi 以账号密码登录 (与登录页相同: 密码为 md5Hex), 返回服务器的 code
    private static int loginCode(String pwd) {
        // Returns the server's code only. The tests expect 0 for a valid password and 4 for a
        // replaced one.
        return ServiceFactory.createAppApi().login("2", "1", "demo", SignUtils.md5Hex(pwd), null, null, "test")
                .blockingFirst().code;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordThenLoginWithIt() {
        VerifyActivity verify = Robolectric.setupActivity(VerifyActivity.class);
        // For an 11-digit number, the mask keeps the first three and last four digits and puts
        // four stars in between.
        assertEquals("138****8000", ((TextView) verify.findViewById(R.id.tv_phone)).getText().toString());
        verify.findViewById(R.id.btn_putVer).performClick();

        // Building from the started intent carries its extras into the next page, as a real launch
        // would.
        VerifyInputActivity input = Robolectric.buildActivity(VerifyInputActivity.class, started(verify)).setup().get();
        type(input, R.id.et_input, TestApp.server.lastSmsCode());
        input.findViewById(R.id.btn_ok).performClick();

        UpdatePWDActivity update = Robolectric.buildActivity(UpdatePWDActivity.class, started(input)).setup().get();
        type(update, R.id.et_pwd, "newPwd888");
        type(update, R.id.et_pwd_again, "newPwd888");
        try {
            update.findViewById(R.id.btn_ok).performClick();
            assertEquals(SettingActivity.class.getName(), started(update).getComponent().getClassName());
            assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
            assertEquals(0, loginCode("newPwd888"));
            assertEquals(4, loginCode("123456"));
        } finally {// 还原种子密码, 其他测试仍可用 123456 登录
            // Restoring in finally means a failed assertion cannot leave the account with the new
            // password.
            ServiceFactory.createAppApi().changePassword("1001", SignUtils.md5Hex("123456")).blockingFirst();
        }
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        VerifyInputActivity input = Robolectric.setupActivity(VerifyInputActivity.class);
        // Picks a code that differs from the last one sent: 111111 if the last code was 000000,
        // otherwise 000000, so the code is always wrong.
        type(input, R.id.et_input, "000000".equals(TestApp.server.lastSmsCode()) ? "111111" : "000000");
        input.findViewById(R.id.btn_ok).performClick();
        // The server reply arrives asynchronously, so the test waits for the toast. String.valueOf
        // turns a missing toast into "null" instead of throwing.
        TestApp.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    /** 新打开的修改密码页填入两次密码并提交 (提交按钮两秒内只响应一次) */
    private static UpdatePWDActivity submit(String pwd, String pwdAgain) {
        // EXTRA_VERIFY is given directly so validation can be tested without the verify pages. A
        // new activity per submit avoids the two-second single-response window.
        UpdatePWDActivity update = Robolectric.buildActivity(UpdatePWDActivity.class,
                new Intent().putExtra(UpdatePWDActivity.EXTRA_VERIFY, "123456")).setup().get();
        type(update, R.id.et_pwd, pwd);
        type(update, R.id.et_pwd_again, pwdAgain);
        update.findViewById(R.id.btn_ok).performClick();
        return update;
    }

    @Test
    public void tooShortOrMismatchedPasswordIsRefused() {// 输入框最多 18 位, 过长的输入不到达校验
        // Five characters is one below the six-character minimum.
        UpdatePWDActivity update = submit("12345", "12345");
        assertEquals("密码长度必须为6-18位", ShadowToast.getTextOfLatestToast());

        UpdatePWDActivity again = submit("newPwd888", "newPwd889");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(update).getNextStartedActivity());
        assertNull(shadowOf(again).getNextStartedActivity());
        // Neither refused submit changed the password on the server, so the seed password still
        // logs in.
        assertEquals(0, loginCode("123456"));
    }
}
