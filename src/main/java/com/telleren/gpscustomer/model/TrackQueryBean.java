/*
 * Gson maps a response onto this BaseBean subclass using the @SerializedName keys. The body holds
 * a list of track points, each with coordinates, a time, speed, direction, ACC status and a
 * free-form stop remark.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackQueryBean extends BaseBean
{

    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean
    {
        @SerializedName("trackList")
        public List<TrackListBean> trackList;

        public static class TrackListBean
        {
            @SerializedName("resultLON")
            public double resultLON;
            @SerializedName("resultLAT")
            public double resultLAT;
            @SerializedName("trackTime")
            public String trackTime;
            /**
             * Speed and direction are ints here, while DevicePositionBean holds them as strings.
             */
            @SerializedName("resultSpeed")
            public int resultSpeed;
            @SerializedName("resultDirection")
            public int resultDirection;
            @SerializedName("resultACCStatus")
            public String resultACCStatus;
            /**
             * Because this is declared as Object, Gson picks the runtime type from the JSON value:
             * a string becomes String, a number becomes Double, an object becomes a map, and null
             * stays null.
             */
            @SerializedName("stopRemark")
            public Object stopRemark;
        }
    }
}
