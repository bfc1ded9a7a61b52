// 替身: POI 搜索由高德服务器完成, 本机无法访问; 改为搜索 stubs/amap/pois.json; 只含应用调用的成员
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 周边搜索: 读工作目录下的 stubs/amap/pois.json (其 pois 数组每项有 id、name、address、lat、lng),
 * 取离中心点不超过半径 (米) 且名称或地址含关键字 (空则不限) 的兴趣点, 由近到远排序后按 Query 的页大小与页码 (从 1 起) 分页;
 * 结果在主线程异步交给监听 (post), 成功的状态码为 1000, 读不到数据文件时为 1900 且结果为 null
 */
public class PoiSearch {
    private static final String POI_FILE = "stubs/amap/pois.json";
    private static final int CODE_SUCCESS = 1000;
    // 未知错误
    private static final int CODE_UNKNOWN_ERROR = 1900;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category) {
            // The category argument is dropped, so results are not narrowed by POI type as the
            // AMap query does.
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The file is read and filtered on the main thread inside the posted task, while the AMap SDK
     * searches off the main thread and only delivers the result there.
     */
    public void searchPOIAsyn() {
        handler.post(() -> {
            PoiResult result = null;
            int code = CODE_SUCCESS;
            try {
                result = search();
            } catch (IOException | JSONException e) {
                code = CODE_UNKNOWN_ERROR;
            }
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }

    private PoiResult search() throws IOException, JSONException {
        JSONArray array = new JSONObject(new String(Files.readAllBytes(new File(POI_FILE).toPath()), StandardCharsets.UTF_8))
                .getJSONArray("pois");
        List<PoiItem> found = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject poi = array.getJSONObject(i);
            PoiItem item = new PoiItem(poi.getString("id"), new LatLonPoint(poi.getDouble("lat"), poi.getDouble("lng")),
                    poi.getString("name"), poi.getString("address"));
            if (distanceTo(item) <= bound.radiusInMeters
                    && (item.getTitle().contains(query.keyword) || item.getSnippet().contains(query.keyword))) {
                found.add(item);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(this::distanceTo));
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(from < to ? new ArrayList<>(found.subList(from, to)) : new ArrayList<>());
    }

    // 兴趣点到搜索中心的距离 (米)
    private double distanceTo(PoiItem item) {
        return AMapUtils.calculateLineDistance(
                new LatLng(bound.center.getLatitude(), bound.center.getLongitude()),
                new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
    }
}
