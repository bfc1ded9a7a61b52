/*
 * Rewrites form-encoded requests before they are sent. The body's fields are decoded into a sorted
 * RequestParams, and if a user is logged in, a signature is added along with the user id, device
 * id, timestamp and nonce it covers. The body is then rebuilt and sent with the same HTTP method,
 * while requests with any other body, or none, pass through unchanged.
 */
package com.telleren.appbase.net;

import android.support.annotation.NonNull;

import com.telleren.appbase.app.App;
import com.telleren.appbase.app.RequestParams;
import com.telleren.appbase.util.DeviceId;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.SignUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Map;

/**
 * 数字签名拦截器
 */
public class SignatureInterceptor implements Interceptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 用于请求的拦截作用，登录后为表单请求加入签名参数。
     */
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();//拦截的请求
        Request.Builder reqBuilder = request.newBuilder();
        if (request.body() instanceof FormBody) {// <- 这里判断进行签名 判断是不是formbody
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            FormBody body = (FormBody) request.body();
            RequestParams params = new RequestParams();
            if (body != null) {
                for (int i = 0; i < body.size(); i++) {
                    // Values are URL-decoded before signing; a duplicate name keeps its last
                    // value, and RequestParams.put drops empty values.
                    params.put(body.encodedName(i), URLDecoder.decode(body.encodedValue(i), "UTF-8"));
                }
            }
            if (RequestSigner.isLoggedIn()) {
                String userId = String.valueOf(RequestSigner.getUserInfo().getUSERID());
                // Needs App.onCreate to have run, because the context comes from App's static
                // field.
                String deviceId = DeviceId.getDeviceId(App.getAppContext());
                String timestamp = String.valueOf(System.currentTimeMillis());
                // The nonce ranges from 0 to 12039841.
                String nonce = String.valueOf(RANDOM.nextInt(12039842));
                // Signs the parameters as they stand, requestSource included, before the five
                // fields below are added, so those fields are not part of the joined values.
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
                bodyBuilder.add(entry.getKey(), entry.getValue());
            }
            // The original method is kept and only the body is replaced, with its fields in
            // ascending key order.
            reqBuilder.method(request.method(), bodyBuilder.build());
            request = reqBuilder.build();
        } else {
            // 其他类型的请求体不做处理
        }
        return chain.proceed(request);
    }
}
