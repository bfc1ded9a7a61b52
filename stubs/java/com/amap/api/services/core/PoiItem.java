// 替身: POI 搜索由高德服务器完成, 本机无法访问; 改为搜索 stubs/amap/pois.json; 只含应用调用的成员
package com.amap.api.services.core;

/**
 * 一个兴趣点: 名称 (title)、地址 (snippet) 与位置
 */
public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
