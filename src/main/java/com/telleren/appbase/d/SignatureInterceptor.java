package com.telleren.appbase.d;

import android.support.annotation.NonNull;

import com.telleren.appbase.app.App;
import com.telleren.appbase.app.RequestParams;
import com.telleren.appbase.f.DeviceId;
import com.telleren.appbase.f.RequestSigner;
import com.telleren.appbase.f.SignUtils;

import f.c0;
import f.e0;
import f.s;
import f.w;
import f.y;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Map;

/**
 * 数字签名拦截器
 */
public class SignatureInterceptor implements w {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 用于请求的拦截作用，登录后为表单请求加入签名参数。
     */
    @Override
    public e0 intercept(@NonNull w.a_2 chain) throws IOException {
        c0 request = chain.request();//拦截的请求
        c0.a_2 reqBuilder = request.f();
        if (request.a() instanceof s) {// <- 这里判断进行签名 判断是不是formbody
            s.a_2 bodyBuilder = new s.a_2();
            s body = (s) request.a();
            RequestParams params = new RequestParams();
            if (body != null) {
                for (int i = 0; i < body.a(); i++) {
                    params.put(body.a(i), URLDecoder.decode(body.b(i), "UTF-8"));
                }
            }
            if (RequestSigner.isLoggedIn()) {
                String userId = String.valueOf(RequestSigner.getUserInfo().getUSERID());
                String deviceId = DeviceId.getDeviceId(App.getAppContext());
                String timestamp = String.valueOf(System.currentTimeMillis());
                String nonce = String.valueOf(RANDOM.nextInt(12039842));
                String signature = SignUtils.sign(
                        userId,
                        timestamp,
                        nonce,
                        deviceId,
                        RequestSigner.getUserInfo().getTOKEN(),
                        SignUtils.joinValues(params)
                );
                params.put("signature", signature);
                params.put("user_id", userId);
                params.put("uniqueid", deviceId);
                params.put("timestamp", timestamp);
                params.put("nonce", nonce);
            }

            //重新构造 FormBody
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bodyBuilder.a(entry.getKey(), URLDecoder.decode(entry.getValue(), "UTF-8"));
            }
            reqBuilder.a(request.e(), bodyBuilder.a());
            request = reqBuilder.a();
        } else {
            // 其他类型的请求体不做处理
            boolean isMultipart = request.a() instanceof y;
        }
        return chain.a(request);
    }
}
