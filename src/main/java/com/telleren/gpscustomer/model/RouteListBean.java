/*
 * Gson maps a response onto this BaseBean subclass using the @SerializedName keys. The body is a
 * list of route segments, each giving start and end addresses in three parts, start and end times,
 * and speed, duration and mileage. Every value is held as text.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteListBean extends BaseBean
{

    @SerializedName("body")
    public List<BodyBean> body;

    public static class BodyBean
    {
        /**
         * CDDID and DEVICEID are strings here, unlike the long DEVICEID in DevicePositionBean.
         */
        @SerializedName("CDDID")
        public String CDDID;
        @SerializedName("DEVICEID")
        public String DEVICEID;
        /**
         * Each end of the route has three address fields, BEGADDRESS plus 1 and 2 and likewise for
         * ENDADDRESS. They are mapped independently and never combined here.
         */
        @SerializedName("BEGADDRESS")
        public String BEGADDRESS;
        @SerializedName("BEGADDRESS1")
        public String BEGADDRESS1;
        @SerializedName("BEGADDRESS2")
        public String BEGADDRESS2;
        @SerializedName("ENDADDRESS")
        public String ENDADDRESS;
        @SerializedName("ENDADDRESS1")
        public String ENDADDRESS1;
        @SerializedName("ENDADDRESS2")
        public String ENDADDRESS2;
        @SerializedName("BEGTIME")
        public String BEGTIME;
        @SerializedName("ENDTIME")
        public String ENDTIME;
        /**
         * AVGSPEED, RUNPERIOD and RUNMILES are strings, unlike the float RUNMILES in
         * DailyInfoBean, so callers must parse them before doing arithmetic.
         */
        @SerializedName("AVGSPEED")
        public String AVGSPEED;
        @SerializedName("RUNPERIOD")
        public String RUNPERIOD;
        @SerializedName("RUNMILES")
        public String RUNMILES;
    }
}
