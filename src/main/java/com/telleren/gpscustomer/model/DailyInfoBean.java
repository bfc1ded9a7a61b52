/*
 * Gson maps a response onto this BaseBean subclass using the @SerializedName keys. The body
 * carries three float mileage totals, today's sign-in, a list of recent sign-ins and a list of
 * per-day mileage rows, all as public fields with no logic.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyInfoBean extends BaseBean
{

    @SerializedName("body")
    public BodyBean body;


    /**
     * This body and its three nested types all implement java.io.Serializable. A nested type that
     * lacked it would make serializing the body fail with NotSerializableException.
     */
    public static class BodyBean implements java.io.Serializable
    {
        @SerializedName("monthMiles")
        public float monthMiles;
        @SerializedName("todayMiles")
        public float todayMiles;
        @SerializedName("totalMiles")
        public float totalMiles;
        /**
         * Gson leaves a field at its default when its key is absent, so this is null when no
         * sign-in is sent.
         */
        @SerializedName("todaySignInInfo")
        public TodaySignInInfoBean todaySignInInfo;
        /**
         * The name suggests three entries, but nothing here limits the list size.
         */
        @SerializedName("last3SignInInfo")
        public List<Last3SignInInfoBean> last3SignInInfo;
        @SerializedName("monthDailyInfoList")
        public List<MonthDailyInfoListBean> monthDailyInfoList;

        public static class TodaySignInInfoBean implements java.io.Serializable
        {
            @SerializedName("ID")
            public int ID;
            @SerializedName("SignDate")
            public String SignDate;
            @SerializedName("SignAddress")
            public String SignAddress;
        }

        /**
         * Has the same shape as TodaySignInInfoBean but is a separate type, so the two keys map to
         * distinct classes.
         */
        public static class Last3SignInInfoBean implements java.io.Serializable
        {
            @SerializedName("ID")
            public int ID;
            @SerializedName("SignDate")
            public String SignDate;
            @SerializedName("SignAddress")
            public String SignAddress;
        }

        public static class MonthDailyInfoListBean implements java.io.Serializable
        {
            /**
             * RDATE is kept as raw text. Each row pairs it with RUNMILES, a float.
             */
            @SerializedName("RDATE")
            public String RDATE;
            @SerializedName("RUNMILES")
            public float RUNMILES;
        }
    }


}
