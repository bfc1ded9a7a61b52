package com.telleren.appbase.d;

import com.telleren.appbase.app.AppConfig;

import f.z;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OkHttp+Retrofit2实现网络通信
 */
public class ApiClient {
    private ApiClient() {
    }

    private static class ClientHolder {
        private static z httpClient = new z.b_2()
                .b(new f.l0.a_2().a(AppConfig.DEBUG ? f.l0.a_2.a_3.BODY : f.l0.a_2.a_3.NONE))
                .a(new SignatureInterceptor())// 拦截器
                .a(30L, TimeUnit.SECONDS)
                .c(30L, TimeUnit.SECONDS)
                .a();
        private static Retrofit gpsRetrofit = new Retrofit.Builder().client(httpClient)
                .baseUrl(AppConfig.GPS_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        private static Retrofit serverRetrofit = new Retrofit.Builder().client(httpClient)
                .baseUrl(AppConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getGpsRetrofit() {
        return ClientHolder.gpsRetrofit;
    }

    public static Retrofit getServerRetrofit() {
        return ClientHolder.serverRetrofit;
    }
}
