/*
 * Declares the main backend API as a Retrofit interface, and ServiceFactory.createAppApi builds
 * its implementation. Every method is a POST, sent either as form-encoded fields or as multipart
 * parts. Methods that return Observable suit RxObserver, and those that return Call suit
 * ResponseCallback; both check the code of the BaseBean in the reply. Every @Field value is a
 * String, so callers must format numbers, dates and coordinates before calling. Each path starts
 * with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * segment the base URL carries.
 */
package com.telleren.gpscustomer.api;

import com.telleren.appbase.model.BaseBean;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.model.ADList;
import com.telleren.gpscustomer.model.CarListBean;
import com.telleren.gpscustomer.model.CoinFlowList;
import com.telleren.gpscustomer.model.DailyInfoBean;
import com.telleren.gpscustomer.model.DevicePositionBean;
import com.telleren.gpscustomer.model.GpsDaysBean;
import com.telleren.gpscustomer.model.MessageList;
import com.telleren.gpscustomer.model.RouteListBean;
import com.telleren.gpscustomer.model.SignInInfoListBean;
import com.telleren.gpscustomer.model.SubmitSosInfoBean;
import com.telleren.gpscustomer.model.TrackQueryBean;
import com.telleren.gpscustomer.model.UpdateVersionBean;
import com.telleren.gpscustomer.model.UploadImageBean;
import com.telleren.gpscustomer.model.UserMessageConfigList;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Observable return types work only if the Retrofit instance has an RxJava 2 call adapter factory,
 * while Call needs none. A Retrofit Observable sends its request again on each subscription, not
 * once when the method is called.
 */
public interface AppApi {

    //上传语音
    @Multipart
    @POST("/api/SosInfo/iUploadSosVoice")
    Observable<BaseBean> uploadSosVoice(@Part MultipartBody.Part file, @Part MultipartBody.Part params);

    //删除消息
    @FormUrlEncoded
    @POST("/api/MessageInfo/iDeleteMessage")
    Observable<BaseBean> deleteMessages(@Field("idListStr") String idListStr);

    //发送短信验证码
    @FormUrlEncoded
    @POST("/api/BaseData/iSendVerifyCode")
    Observable<BaseBean> sendVerifyCode(
            @Field("verifyType") String verifyType,
            @Field("verifyUse") String verifyUse,
            @Field("mobile") String mobile
    );

    //签到
    @FormUrlEncoded
    @POST("/api/UserInfo/iSignIn")
    Observable<BaseBean> signIn(
            @Field("userID") String userID,
            @Field("signDate") String signDate,
            @Field("signLon") String signLon,
            @Field("signLat") String signLat,
            @Field("signAddress") String signAddress
    );

    //提交sos
    @FormUrlEncoded
    @POST("/api/SosInfo/iSubmitSosInfo")
    Observable<SubmitSosInfoBean> submitSosInfo(@Field("userID") String userID,
                                                @Field("carID") String carID,
                                                @Field("IMEI") String IMEI,
                                                @Field("lonMobile") String lonMobile,
                                                @Field("latMobile") String latMobile,
                                                @Field("addressMobile") String addressMobile
    );

    //登录
    @FormUrlEncoded
    @POST("/api/Login/iLogin")
    Observable<LoginBean> login(@Field("requestSource") String requestSource,
                                @Field("loginType") String loginType,
                                @Field("loginID") String loginID,
                                @Field("password") String password,
                                @Field("mobile") String mobile,
                                @Field("verifyCode") String verifyCode,
                                @Field("IMEI") String IMEI
    );

    /**
     * Returns a Call, not an Observable, so nothing is sent until the caller enqueues or executes
     * it. One Call can run only once, so a retry needs clone().
     */
    @FormUrlEncoded
    @POST("/api/gps/iGetDailyDriveInfoList")
    Call<RouteListBean> getDailyDriveInfoList(@Field("IMEI") String IMEI,
                                              @Field("date") String date
    );

    /**
     * Also a Call. The range goes as two plain strings, so the client checks neither their order
     * nor their format.
     */
    @FormUrlEncoded
    @POST("/api/gps/iGetMonthlyGpsDays")
    Call<GpsDaysBean> getMonthlyGpsDays(@Field("carID") String carID,
                                        @Field("startDate") String startDate,
                                        @Field("endDate") String endDate,
                                        @Field("userID") String userID
    );

    /**
     * The caller builds both parts, the file and the extra params, and Retrofit writes them in
     * that order into one multipart body. The reply is parsed as UploadImageBean, not as a plain
     * BaseBean.
     */
    @Multipart
    @POST("/api/Upload/iUploadImage")
    Observable<UploadImageBean> uploadImage(@Part MultipartBody.Part file, @Part MultipartBody.Part params);

    /**
     * Takes the same single idListStr field as deleteMessages, so one string of ids can be passed
     * to either call.
     */
    @FormUrlEncoded
    @POST("/api/MessageInfo/iSetMessageRead")
    Observable<BaseBean> setMessageRead(@Field("idListStr") String idListStr);

    /**
     * userHead goes as a form string, not as a multipart file part.
     */
    @FormUrlEncoded
    @POST("/api/UserInfo/iSubmitUserHead")
    Observable<BaseBean> submitUserHead(@Field("userID") String userID,
                                        @Field("userHead") String userHead
    );

    /**
     * Sends the same verifyType, verifyUse and mobile fields as sendVerifyCode, plus the code in
     * verifyCode.
     */
    @FormUrlEncoded
    @POST("/api/BaseData/iVerifyVerifyCode")
    Observable<BaseBean> verifyVerifyCode(@Field("verifyType") String verifyType,
                                          @Field("verifyUse") String verifyUse,
                                          @Field("mobile") String mobile,
                                          @Field("verifyCode") String verifyCode
    );

    /**
     * A Call with three fields, where IMEI and date match getDailyDriveInfoList and userID is
     * added.
     */
    @FormUrlEncoded
    @POST("/api/Report/iGetDailyInfo")
    Call<DailyInfoBean> getDailyInfo(@Field("IMEI") String IMEI, @Field("date") String date, @Field("userID") String userID);

    /**
     * Replies with LoginBean, the same type as login, so the same model can hold refreshed user
     * data.
     */
    @FormUrlEncoded
    @POST("/api/UserInfo/iGetUserInfo")
    Observable<LoginBean> getUserInfo(@Field("userID") String userID);

    /**
     * The password goes as a plain form field, and nothing in this interface transforms it first.
     */
    @FormUrlEncoded
    @POST("/api/Login/iChangePassword")
    Observable<BaseBean> changePassword(@Field("userID") String userID, @Field("password") String password);

    /**
     * dependMinute is sent as a string, like the two time bounds, and this path has no "i" prefix,
     * unlike most others.
     */
    @FormUrlEncoded
    @POST("/api/gps/cartrackquery")
    Call<TrackQueryBean> getCarTrackQuery(@Field("IMEI") String IMEI,
                                          @Field("startTime") String startTime,
                                          @Field("endTime") String endTime,
                                          @Field("dependMinute") String dependMinute
    );

    // 获得是否接收推送
    @FormUrlEncoded
    @POST("/api/MessageInfo/iGetUserMessageConfigList")
    Observable<UserMessageConfigList> getUserMessageConfigList(@Field("userID") String userID);

    // 推送设置
    @FormUrlEncoded
    @POST("/api/MessageInfo/iSetMessageConfigStatus")
    Observable<BaseBean> setMessageConfigStatus(@Field("ID") String ID, @Field("status") String status);

    // 提交反馈
    @FormUrlEncoded
    @POST("/api/UserInfo/iSubmitFeedback")
    Observable<BaseBean> submitFeedback(@Field("userID") String userID,
                                        @Field("mobile") String mobile,
                                        @Field("linkman") String linkman,
                                        @Field("content") String content);

    // 获取签到列表
    @FormUrlEncoded
    @POST("/api/UserInfo/iGetSignInInfoList")
    Observable<SignInInfoListBean> getSignInInfoList(@Field("userID") String userID, @Field("mounth") String mounth);

    /**
     * pageIndex and pageNum are strings, so callers convert page numbers before calling.
     * getMessageList uses the same paging pair.
     */
    @FormUrlEncoded
    @POST("/api/Coin/iGetCoinFlowList")
    Observable<CoinFlowList> getCoinFlowList(@Field("userID") String userID,
                                             @Field("type") String type,
                                             @Field("pageIndex") String pageIndex,
                                             @Field("pageNum") String pageNum);

    /**
     * A Call that takes the same requestSource field as login.
     */
    @FormUrlEncoded
    @POST("/api/BaseData/iGetUpdateVersion")
    Call<UpdateVersionBean> getUpdateVersion(@Field("requestSource") String requestSource);

    @FormUrlEncoded
    @POST("/api/BaseData/iGetADList")
    Observable<ADList> getADList(@Field("adType") String adType);

    @FormUrlEncoded
    @POST("/api/SosInfo/iSetSosFlag")
    Observable<BaseBean> setSosFlag(@Field("userID") String userID,
                                    @Field("sosFlag") String ishow
    );

    /**
     * Paged like getCoinFlowList, with messageType in the place of type.
     */
    @FormUrlEncoded
    @POST("/api/MessageInfo/iGetMessageList")
    Observable<MessageList> getMessageList(@Field("userID") String userID,
                                           @Field("messageType") String messageType,
                                           @Field("pageIndex") String pageIndex,
                                           @Field("pageNum") String pageNum);

    @FormUrlEncoded
    @POST("/api/CarInfo/iGetCarList")
    Observable<CarListBean> getCarList(@Field("userID") String userID);

    @FormUrlEncoded
    @POST("/api/CarInfo/iSetDefaultCar")
    Observable<BaseBean> setDefaultCar(@Field("userID") String userID, @Field("carID") String carID);

    /**
     * Each subscription sends a new request, so polling the position means subscribing again.
     */
    @FormUrlEncoded
    @POST("/api/gps/iGetDevicePosition")
    Observable<DevicePositionBean> getDevicePosition(@Field("IMEI") String IMEI);

}
