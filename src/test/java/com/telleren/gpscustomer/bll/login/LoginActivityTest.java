/*
 * Drives LoginActivity through its data-binding fields against the stub server. openLogin waits
 * until the agreement text lists the protocol names, which arrive asynchronously. Tests cover
 * password login, a wrong password shown in a snackbar, and the login button's enable rules. They
 * also cover SMS login with the code the server last issued, and leaving the screen while consents
 * are being saved.
 */
package com.telleren.gpscustomer.bll.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telleren.appbase.dialog.LoadingDialogFragment;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.databinding.LoginActivityBinding;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录: 账号密码登录与短信验证码登录
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;
    private LoginActivityBinding binding;

    @Before
    public void openLogin() {
        activity = Robolectric.setupActivity(LoginActivity.class);
        // The binding is recovered from the inflated root ll_login, so the test can reach fields
        // by their binding names.
        binding = DataBindingUtil.findBinding(activity.findViewById(R.id.ll_login));
        // 协议列表到达后, 两处同意文字列出各协议名
        TestApp.await(() -> binding.tvProtocol1.getText().toString().contains("《隐私政策》"));
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rightPasswordOpensMainAndKeepsSession() {
        binding.etPhone.setText("demo");
        binding.etPwd.setText("123456");
        binding.cbProtocol1.setChecked(true);
        binding.btnLogin.performClick();
        // peek leaves the intent queued, so nextStarted can still take it and check it.
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1001, AppSession.getUserInfo().getUSERID());
        assertEquals("tok-1001-seed", AppSession.getUserInfo().getTOKEN());
        assertTrue(Hawk.get("app_protocol_flag", false));
        // Both consent ids must be recorded on the server for user 1001; containsAll tolerates
        // others already stored.
        assertTrue(TestApp.server.consents().get("1001").containsAll(Arrays.asList("1", "2")));
    }

    @Test
    public void leavingWhileTheConsentIsSavedDoesNotLogIn() throws Exception {
        // A controller is needed here because the test must pause, stop and destroy the screen
        // midway.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivityBinding screen = DataBindingUtil.findBinding(login.get().findViewById(R.id.ll_login));
        TestApp.await(() -> screen.tvProtocol1.getText().toString().contains("《隐私政策》"));
        screen.etPhone.setText("demo");
        screen.etPwd.setText("123456");
        screen.cbProtocol1.setChecked(true);
        screen.btnLogin.performClick();
        // 登录成功, 开始保存同意记录 (加载框换成 "请稍等...") 时离开登录页, 应答在那之后到达
        while (!"请稍等...".equals(ReflectionHelpers.getStaticField(LoadingDialogFragment.class, "message"))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        login.pause().stop().destroy();
        // The sleep lets the consent reply arrive after destroy, and await then runs its handling
        // on the main looper; the session must still be logged out.
        Thread.sleep(500);
        TestApp.await(() -> true);
        assertFalse(AppSession.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        binding.etPhone.setText("demo");
        binding.etPwd.setText("654321");
        binding.cbProtocol1.setChecked(true);
        binding.btnLogin.performClick();
        TestApp.await(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("用户名或密码错误", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(nextStarted());
        assertFalse(AppSession.isLoggedIn());
    }

    @Test
    public void screenRefusesEmptyFieldsAndUncheckedAgreement() {
        binding.etPhone.setText("demo");
        binding.etPwd.setText("123456");
        // Filled fields are not enough: the button stays disabled until the agreement box is
        // checked, and a blank-only password disables it again.
        assertFalse(binding.btnLogin.isEnabled());
        binding.cbProtocol1.setChecked(true);
        assertTrue(binding.btnLogin.isEnabled());
        binding.etPwd.setText("   ");
        assertFalse(binding.btnLogin.isEnabled());
        // performClick runs the click handler even on a disabled view, so the toast comes from the
        // handler's own check.
        binding.btnLogin.performClick();
        assertEquals("请完整填写登录信息", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void smsCodeSentByTheServerLogsIn() {
        binding.tvSms.performClick();
        binding.etPhoneSms.setText("13800138000");
        binding.tvVer.performClick();
        // Waiting for the send button to turn disabled lets the request go out before the test
        // reads the code from the server.
        TestApp.await(() -> !binding.tvVer.isEnabled());
        assertTrue(binding.tvVer.getText().toString().endsWith("S后再次发送"));
        binding.etVerSms.setText(TestApp.server.lastSmsCode());
        binding.cbProtocol2.setChecked(true);
        binding.btnLoginSms.performClick();
        TestApp.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800138000", AppSession.getUserInfo().getMOBILE());
    }
}
