/*
 * Holds build-wide constants: a debug switch, server addresses (two of which JVM system properties
 * can override) and storage paths under external storage, all fixed when the class loads.
 */
package com.telleren.appbase.app;

import android.os.Environment;

public class AppConfig {
    // 是否是调试版本
    public static final Boolean DEBUG = false;
    // API地址 (系统属性 gps.api.url 可指向别的服务器)
    public static final String GPS_API_URL = System.getProperty("gps.api.url", "http://gateway.example:9820");
    /**
     * Unlike GPS_API_URL, this ignores the system property.
     */
    public static final String GPS_API_HOST = "http://gateway.example:9820";

    // 协议服务地址 (系统属性 base.url 可指向别的服务器)
    public static final String BASE_URL = System.getProperty("base.url", DEBUG ? "http://10.42.1.50:8060" : "https://service.example");
    // 应用ID
    public static final String APP_ID = "your-app-id";
    // Office文档在线预览
    public static final String OFFICE_VIEWER_URL = "https://view.officeapps.live.com/op/view.aspx?src=";
    // 应用商店URL
    public static final String APP_STORE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.telleren.gpscustomer&fromcase=40003";

    // 应用存储根目录, 不带末尾的/
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/TrackerApp";
    /**
     * The same folder as ROOT_DIR plus a trailing slash, so subfolder paths can be appended
     * directly, e.g. SD_ROOT_DIR + "record/".
     */
    public static final String SD_ROOT_DIR = Environment.getExternalStorageDirectory() + "/TrackerApp/";
    // 语音记录存放目录
    public static final String RECORD_DIR = SD_ROOT_DIR + "record/";
    // 图片文件存放目录
    public static final String IMAGE_DIR = SD_ROOT_DIR + "images/";
}
