/*
 * Gson maps a response onto this BaseBean subclass; its body is a list of entries, each holding
 * only an RDATE string.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GpsDaysBean extends BaseBean
{

    @SerializedName("body")
    public List<BodyBean> body;

    public static class BodyBean
    {
        @SerializedName("RDATE")
        public String RDATE;
    }
}
