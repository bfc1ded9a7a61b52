/*
 * Opens FeedbackActivity with a stored user and drives the type buttons, text box and submit
 * button. It then reads what the stub server recorded in its feedbacks list. Tests note the list
 * size first and index from there, because the server in TestApp is shared by the whole run.
 */
package com.telleren.gpscustomer.bll.feedback;

import android.widget.EditText;

import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 反馈建议: 选类型、填内容、提交
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void open() {
        LoginBean.BodyBean.UserBean user = new LoginBean.BodyBean.UserBean();
        user.setUSERID(1001);
        user.setMOBILE("13800138000");
        user.setUSERNAME("张三");
        AppSession.setUserInfo(user);
        activity = Robolectric.setupActivity(FeedbackActivity.class);
    }

    @Test
    public void submitReachesServer() {
        int before = TestApp.server.feedbacks().size();
        activity.findViewById(R.id.rab1).performClick();
        ((EditText) activity.findViewById(R.id.et_input)).setText(" 希望增加夜间模式 ");
        activity.findViewById(R.id.btn_commit).performClick();
        TestApp.await(activity::isFinishing);

        Map<String, String> saved = TestApp.server.feedbacks().get(before);
        assertEquals("1001", saved.get("userID"));
        assertEquals("13800138000", saved.get("mobile"));
        assertEquals("张三", saved.get("linkman"));
        // The saved content joins the chosen type's label and the trimmed text with an ampersand.
        assertEquals("产品建议&希望增加夜间模式", saved.get("content"));
        assertEquals("反馈建议已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTextOrNoTypeIsRefused() {
        int before = TestApp.server.feedbacks().size();
        activity.findViewById(R.id.rab0).performClick();
        // Choosing a type while the text is empty keeps submit disabled.
        assertFalse(activity.findViewById(R.id.btn_commit).isEnabled());

        // 有内容而未选类型 (新开页面)
        activity = Robolectric.setupActivity(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.et_input)).setText("内容");
        // With text but no type, submit is enabled, and the type check happens on click: it shows
        // a toast and sends nothing.
        assertTrue(activity.findViewById(R.id.btn_commit).isEnabled());
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, TestApp.server.feedbacks().size());
    }
}
