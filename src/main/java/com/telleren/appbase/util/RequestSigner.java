/*
 * Builds the parameter map sent with requests, adding a signature and its inputs only when a
 * stored user counts as logged in; user data is read from Hawk under UserInfo.
 */
package com.telleren.appbase.util;

import com.telleren.appbase.app.App;
import com.telleren.appbase.app.RequestParams;
import com.telleren.appbase.model.LoginBean;

import com.orhanobut.hawk.Hawk;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {

    protected static final String userInfoKey="UserInfo";

    private static final SecureRandom random = new SecureRandom();

    public static Map<String, Object> buildSignedParams() {

        RequestParams params = new RequestParams();

        String signValue = "";

        if (isLoggedIn()) {
            String userId = String.valueOf(getUserInfo().getUSERID());
            String uniqueId = DeviceId.getDeviceId(App.getContext());
            String timestamp = String.valueOf(System.currentTimeMillis());
            String nonce = String.valueOf(random.nextInt(12039842));

            // The signature is computed before the five fields below are put, so only values
            // already in params form the joined string; the rest enter sign as separate arguments.
            signValue = SignUtils.sign(userId, timestamp, nonce, uniqueId, getUserInfo().getTOKEN(), SignUtils.joinValues(params));
            params.put("signature", signValue);
            params.put("user_id", userId);
            params.put("uniqueid", uniqueId);
            params.put("timestamp", timestamp);
            params.put("nonce", nonce);
        }

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.putAll(params);

        return paramMap;
    }



    public static LoginBean.BodyBean.UserBean getUserInfo(){

        // Falls back to a new UserBean when nothing is stored; isLoggedIn treats a user id of 0 as
        // logged out.
        return Hawk.get(userInfoKey,new LoginBean.BodyBean.UserBean());
    }



    public static boolean isLoggedIn(){
        return  (getUserInfo()!=null && getUserInfo().getUSERID()!=0);
    }


}
