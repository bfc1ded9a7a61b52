/*
 * Gson maps a response describing an available app version onto this BaseBean subclass using the
 * @SerializedName keys.
 */
package com.telleren.gpscustomer.model;

import com.telleren.appbase.model.BaseBean;
import com.google.gson.annotations.SerializedName;

public class UpdateVersionBean extends BaseBean
{

    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean
    {
        /**
         * The JSON key is IsForce; the annotation maps it to this lower-case field. The value is
         * an int flag, not a boolean.
         */
        @SerializedName("IsForce")
        public int isForce;
        @SerializedName("VersionName")
        public String VersionName;
        @SerializedName("Version")
        public String Version;
        @SerializedName("UpdateUrl")
        public String UpdateUrl;
        @SerializedName("Comment")
        public String Comment;
    }
}
