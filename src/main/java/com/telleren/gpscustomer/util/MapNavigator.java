/*
 * Starts navigation to a named destination in one of four map apps, using each app's own URI
 * scheme. When the chosen app is missing, it shows a toast and opens that app's store page
 * instead. listInstalledMaps gives display names for the installed apps, so a caller can offer a
 * choice and then call the matching navigate method. Every install check goes through
 * isPackageInstalled, which scans the whole installed-package list on each call. Latitude and
 * longitude are inserted as given; only the address is URI-encoded.
 */
package com.telleren.gpscustomer.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.telleren.appbase.util.ToastUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过Intent传递坐标，启动第三方地图应用导航
 */
public class MapNavigator {
    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_MAP_PACKAGE = "com.tencent.map";
    private static final String AUTONAVI_PACKAGE = "com.autonavi.minimap";

    /**
     * 获取已安装的地图软件列表
     *
     * @param context context
     * @return 已安装地图软件列表
     */
    public static List<String> listInstalledMaps(Context context) {
        // Names are added in a fixed order (AutoNavi, Baidu, Tencent, Google) regardless of
        // install order; an empty list means none of the four apps is present.
        List<String> names = new ArrayList<>();
        boolean installed = isPackageInstalled(context, AUTONAVI_PACKAGE);
        if (installed) {
            names.add("高德地图");
        }

        installed = isPackageInstalled(context, BAIDU_PACKAGE);
        if (installed) {
            names.add("百度地图");
        }

        installed = isPackageInstalled(context, TENCENT_MAP_PACKAGE);
        if (installed) {
            names.add("腾讯地图");
        }

        installed = isPackageInstalled(context, GOOGLE_MAPS_PACKAGE);
        if (installed) {
            names.add("谷歌地图");
        }
        return names;
    }

    /**
     * 进入高德地图
     *
     * @param context     context
     * @param gpsLatitude 终点纬度
     * @param gpsLongitude 终点经度
     */
    public static void navigateWithAutonavi(final Context context, String address, final String gpsLatitude, final String gpsLongitude) {
        boolean installed = isPackageInstalled(context, AUTONAVI_PACKAGE);
        if (installed) {
                try {
                    // The address is encoded so characters such as & cannot split the query. A
                    // URISyntaxException from parseUri is only logged, and the user sees no
                    // feedback.
                    Intent intent = Intent.parseUri("androidamap://navi?sourceApplication=" + "示例导航" + "&poiname=" + Uri.encode(address) + "&lat=" + gpsLatitude + "&lon=" + gpsLongitude + "&dev=1&style=2", 0);
                    context.startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + AUTONAVI_PACKAGE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 进入谷歌地图
     *
     * @param context     context
     * @param gpsLatitude 纬度
     * @param gpsLongitude 经度
     */
    public static void navigateWithGoogleMaps(Context context, String address, String gpsLatitude, String gpsLongitude) {
        boolean installed = isPackageInstalled(context, GOOGLE_MAPS_PACKAGE);
        if (installed) {
            // The coordinates and the encoded address follow q=, separated by commas. setPackage
            // targets Google Maps alone, so no app chooser appears.
            Uri mUri = Uri.parse("google.navigation:q=" + gpsLatitude + "," + gpsLongitude + "," + Uri.encode(address));
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            mIntent.setPackage(GOOGLE_MAPS_PACKAGE);
            context.startActivity(mIntent);
        } else {
            ToastUtils.showShort("您尚未安装谷歌地图");
            Uri uri = Uri.parse("market://details?id=" + GOOGLE_MAPS_PACKAGE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 进入腾讯地图
     *
     * @param context     context
     * @param gpsLatitude 纬度
     * @param gpsLongitude 经度
     */
    public static void navigateWithTencentMap(Context context, String address, String gpsLatitude, String gpsLongitude) {
        boolean installed = isPackageInstalled(context, TENCENT_MAP_PACKAGE);
        if (installed) {
            // The from and fromcoord fields are sent empty; the destination name goes in to and
            // its "lat,lng" pair in tocoord.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to="
                    + Uri.encode(address) + "&tocoord=" + gpsLatitude + "," + gpsLongitude + "&policy=0&referer=示例导航"));
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("您尚未安装腾讯地图");
            Uri uri = Uri.parse("market://details?id=" + TENCENT_MAP_PACKAGE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    private static boolean isPackageInstalled(Context context, String targetPackage) {
        // All installed package names are copied into a list and searched with contains, so each
        // call is linear in the number of installed packages. A null list yields false.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(targetPackage);
    }

    /**
     * 传入地点名称，经纬度，启动百度地图显示目的地去处
     */
    public static void navigateWithBaidu(Context context, String address, String latitude, String longitude) {
        boolean installed = isPackageInstalled(context, BAIDU_PACKAGE);
        if (installed) {
            try {
                // parseUri reads the #Intent fragment into the intent's bdapp scheme and target
                // package, so only Baidu Map receives it. The destination is latlng:lat,lng plus
                // |name: with the encoded address, and the region and src values are fixed.
                Intent intent = Intent.parseUri("intent://map/direction?destination=latlng:"
                        + latitude + "," + longitude + "|name:" + Uri.encode(address) +
                        "&mode=driving&region=北京&src=新疆和田#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);

                context.startActivity(intent); // 启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Missing-app messages here and for AutoNavi use a long Toast, while Google and
            // Tencent use ToastUtils.showShort.
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + BAIDU_PACKAGE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
