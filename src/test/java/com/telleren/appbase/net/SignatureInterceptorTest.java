/*
 * Checks that SignatureInterceptor adds signing fields to a form POST when a user is stored under
 * the Hawk key UserInfo, and only a request source when none is stored. The helper send runs a
 * request through an OkHttp client whose second interceptor records the request it receives and
 * answers 200 without any network. This lets the test read the form exactly as the signer left it.
 */
package com.telleren.appbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.orhanobut.hawk.Hawk;
import com.telleren.appbase.app.RequestParams;
import com.telleren.appbase.util.SignUtils;
import com.telleren.appbase.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 表单请求签名: 登录后加入签名参数, 签名覆盖排序后只解码一次的参数
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureInterceptorTest {

    private Map<String, String> send(FormBody form) throws Exception {
        // A one-element array lets the lambda store the request, because a lambda can capture only
        // effectively final locals.
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api").post(form).build()).execute();
        FormBody body = (FormBody) seen[0].body();
        Map<String, String> sent = new HashMap<>();
        for (int i = 0; i < body.size(); i++) {
            sent.put(body.name(i), body.value(i));
        }
        return sent;
    }

    @Test
    public void signsFormOfLoggedInUserOverOnceDecodedParams() throws Exception {
        LoginBean.BodyBean.UserBean user = new LoginBean.BodyBean.UserBean();
        user.setUSERID(7);
        user.setTOKEN("token-7");
        Hawk.put("UserInfo", user);

        Map<String, String> sent = send(new FormBody.Builder().add("name", "50% a+b").add("age", "3").build());

        // The value with a percent sign and a plus must arrive unchanged. The expected signature
        // is rebuilt with SignUtils from the plain values, added in a different order than the
        // form, together with the timestamp, nonce and uniqueid the interceptor put in the form.
        assertEquals("50% a+b", sent.get("name"));
        RequestParams params = new RequestParams();
        params.put("age", "3");
        params.put("name", "50% a+b");
        String expected = SignUtils.sign("7", sent.get("timestamp"), sent.get("nonce"), sent.get("uniqueid"),
                "token-7", SignUtils.joinValues(params));
        assertEquals(expected, sent.get("signature"));
        assertEquals("7", sent.get("user_id"));
    }

    @Test
    public void leavesFormUnsignedWhenLoggedOut() throws Exception {
        Map<String, String> sent = send(new FormBody.Builder().add("name", "x").build());

        assertEquals("2", sent.get("requestSource"));
        assertNull(sent.get("signature"));
    }
}
