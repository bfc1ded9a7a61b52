/*
 * Keeps per-user session state in Hawk storage and sets up the push and social SDKs. Stored values
 * are the user record, the ad list and the last device position. Date stamps are also kept for the
 * daily sign-in, the daily update check and the protocol check. userInfoKey and getUserInfo are
 * inherited from RequestSigner. The daily flags compare yyyy-MM-dd strings, so they change at
 * local midnight. logout clears the user-scoped entries, while initSdks configures Umeng, WeChat,
 * QQ and Tencent and registers for push.
 */
package com.telleren.gpscustomer.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.telleren.appbase.app.App;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.model.ADList;
import com.telleren.gpscustomer.model.DevicePositionBean;
import com.telleren.gpscustomer.bll.splash.SplashActivity;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SharedPreference辅助类
 */
public class AppSession extends RequestSigner {
    /**
     * Each key names one stored value; renaming a key leaves data saved under the old name
     * unreachable.
     */
    private static final String AD_LIST_KEY = "AD_List";
    private static final String SIGN_IN_TODAY_KEY = "signin_today";
    private static final String CHECK_UPDATE_KEY = "checkupdate";
    private static final String LAST_LOCATION_KEY = "lastLocation";
    private static final String LAST_CHECK_PROTOCOL_KEY = "last_check_protocol";

    public static void setUserInfo(LoginBean.BodyBean.UserBean model) {
        Hawk.put(userInfoKey, model);
    }

    public static void clearAdList() {
        Hawk.delete(AD_LIST_KEY);
    }

    /**
     * The last location, update-check date and protocol-check time survive logout; only the
     * protocol flag, user record, sign-in date and ad list are reset.
     */
    public static void logout() {
        Hawk.put(SplashActivity.KEY_PROTOCOL_FLAG, false);
        Hawk.delete(userInfoKey);
        Hawk.delete(SIGN_IN_TODAY_KEY);
        clearAdList();
    }

    public static ADList.BodyBean getAdList() {
        return Hawk.get(AD_LIST_KEY);
    }

    public static DevicePositionBean.BodyBean getLastLocation() {
        // An empty BodyBean is returned when nothing is stored, so an empty store does not produce
        // null here.
        return Hawk.get(LAST_LOCATION_KEY, new DevicePositionBean.BodyBean());
    }

    public static void setAdList(ADList.BodyBean adList) {
        Hawk.put(AD_LIST_KEY, adList);
    }

    public static String getUserId() {
        // getUserInfo() is dereferenced with no null check, so this relies on a stored user;
        // isSosEnabled and isUserSigned depend on the same thing.
        return String.valueOf(getUserInfo().getUSERID());
    }

    public static boolean isSosEnabled() {
        // Only the exact string "1" enables SOS; null or any other value gives false.
        return "1".equals(getUserInfo().getSosFlag());
    }

    /**
     * 标记今天是否已签到
     *
     * @return 是否已签到
     */
    public static boolean isSignedInToday() {
        // The "" default never equals a formatted date, so a user who has never signed in reads as
        // not signed in today.
        String lastSignInDate = Hawk.get(SIGN_IN_TODAY_KEY, "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formatDate = format.format(new Date(System.currentTimeMillis()));
        return formatDate.equals(lastSignInDate);
    }

    public static boolean isUserSigned() {
        return "1".equals(getUserInfo().getIsSign());
    }

    public static boolean checkUpdateToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String lastCheckDate = Hawk.get(CHECK_UPDATE_KEY, "");
        String currentDate = sdf.format(new Date());
        // Today's date is written before the comparison, so the first call on a given day returns
        // false and every later call that day returns true.
        Hawk.put(CHECK_UPDATE_KEY, currentDate);
        Logger.d(lastCheckDate + "==" + currentDate + "?");
        return lastCheckDate.equals(currentDate);
    }

    public static void disablePush() {
        PushAgent.getInstance(App.getContext()).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Logger.d("成功注销友盟");
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.d("注销友盟失败");
            }
        });
    }

    /**
     * 校验上次检查协议的时间是否大于7天，如果大于，返回true，否则返回false。
     */
    public static boolean isProtocolExpired() {
        // This is null when the value was never set or after setLastCheckProtocol(false).
        Date date = Hawk.get(LAST_CHECK_PROTOCOL_KEY);
        if (date == null) {
            return true;
        }
        Date nowDate = new Date();
        // 7 * 24 * 3600000 = 604,800,000 ms, which fits in an int. The comparison is strict, so
        // exactly seven days since the last check is not yet expired.
        return nowDate.getTime() - date.getTime() > (7 * 24 * 3600000);
    }

    public static void markSignedInToday() {
        // Writes the same default-locale yyyy-MM-dd format that isSignedInToday reads, so both
        // strings compare equal on the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Hawk.put(SIGN_IN_TODAY_KEY, format.format(new Date(System.currentTimeMillis())));
    }

    /**
     * 初始化第三方SDK
     */
    public static void initSdks(Context context) {

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The same file provider authority is passed for WeChat and, below, for QQ.
        PlatformConfig.setWXFileProvider("com.telleren.gpscustomer.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.telleren.gpscustomer.fileprovider");

        PushAgent mPushAgent = PushAgent.getInstance(context);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            // A successful registration only logs the device token; the token is not stored here.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.d("deviceToken==" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A registration failure is only logged, with no retry.
                Logger.e("deviceToken==fail");
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler(){
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // The default click handling runs first, then the message is logged.
                super.dealWithCustomAction(context,msg);
                Logger.d("收到推送:"+msg);
            }
        });

        Tencent.setIsPermissionGranted(true);
    }

    public static void setLastLocation(DevicePositionBean.BodyBean bodyBean) {
        Hawk.put(LAST_LOCATION_KEY, bodyBean);
    }

    /**
     * 设置已检查用户使用协议的状态
     */
    public static void setLastCheckProtocol(boolean hasCheck) {
        // Passing false stores null, which makes the next isProtocolExpired call return true.
        Date date = hasCheck ? new Date() : null;
        Hawk.put(LAST_CHECK_PROTOCOL_KEY, date);
    }
}
