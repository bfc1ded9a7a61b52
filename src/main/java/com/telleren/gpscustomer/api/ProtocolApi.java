/*
 * Declares the protocol and account-authorization endpoints as a Retrofit interface that
 * ServiceFactory.createProtocolApi builds. Each method POSTs a raw Map as the request body and
 * returns a Call.
 */
package com.telleren.gpscustomer.api;

import com.telleren.appbase.model.BaseBean;
import com.telleren.gpscustomer.model.ProtocolAuthBean;
import com.telleren.gpscustomer.model.ProtocolHistoryBean;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.ProtocolUrlBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProtocolApi {

    /**
     * A raw Map gets no compile-time check of keys or value types, so each caller must put in
     * exactly the keys the endpoint reads.
     */
    @POST("/api/Login/loginForCarGo")
    Call<BaseBean> loginForCarGo(@Body Map map);

    @POST("/api/protocol/checkUserAuth")
    Call<ProtocolAuthBean> checkUserAuth(@Body Map map);

    @POST("/api/protocol/accountAuth")
    Call<BaseBean> accountAuth(@Body Map map);

    @POST("/api/protocol/getProtocolList")
    Call<ProtocolListBean> getProtocolList(@Body Map map);

    @POST("/api/protocol/getHistoryList")
    Call<ProtocolHistoryBean> getHistoryList(@Body Map map);

    @POST("/api/protocol/getFileUrlByIds")
    Call<ProtocolUrlBean> getFileUrlByIds(@Body Map map);
}
