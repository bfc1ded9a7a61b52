/*
 * Builds AppApi and ProtocolApi from two separate Retrofit instances, and each call runs
 * Retrofit.create again.
 */
package com.telleren.gpscustomer.api;

import com.telleren.appbase.net.RetrofitFactory;

public class ServiceFactory {

    public static ProtocolApi createProtocolApi() {
        return RetrofitFactory.getProtocolRetrofit().create(ProtocolApi.class);
    }

    public static AppApi createAppApi() {
        return RetrofitFactory.getAppRetrofit().create(AppApi.class);
    }

}
