/*
 * Builds two Retrofit instances: getAppRetrofit returns the one on AppConfig.GPS_API_URL and
 * getProtocolRetrofit the one on AppConfig.BASE_URL. Both use a single OkHttpClient, so they share
 * its interceptors, 30-second timeouts and connection pool. Both convert JSON with Gson and can
 * return RxJava2 types.
 */
package com.telleren.appbase.net;

import com.telleren.appbase.app.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OkHttp+Retrofit2实现网络通信
 */
public class RetrofitFactory {
    private RetrofitFactory() {
    }

    /**
     * The holder class is initialised only on the first call to either getter. The JVM's
     * class-initialisation locking makes that lazy creation happen once, even across threads.
     */
    private static class ClientHolder {
        /**
         * SignatureInterceptor is an application interceptor, so it runs before the network-level
         * logger, which logs the request as finally sent; bodies are logged only when
         * AppConfig.DEBUG is true.
         */
        private static OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(AppConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new SignatureInterceptor())// 拦截器
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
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

    public static Retrofit getAppRetrofit() {
        return ClientHolder.gpsRetrofit;
    }

    public static Retrofit getProtocolRetrofit() {
        return ClientHolder.serverRetrofit;
    }
}
