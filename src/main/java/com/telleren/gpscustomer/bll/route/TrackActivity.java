/*
 * Replays one vehicle trip on an AMap map. It fetches raw track points for an IMEI and time range,
 * sends them to the AMap trace-correction client, then draws the corrected points as a polyline
 * with start and end markers. A SmoothMoveMarker car is animated along that polyline, and its move
 * callbacks drive the seek bar, distance label, speed label and camera. mLatLngs is the shared
 * path: startPath edits one point in it and hands the marker a tail view of it whenever playback
 * starts, changes speed or is seeked, and each redraw rebuilds it from mTrackList. Playback length
 * is the trip duration from parseTime, divided by mDurationUnit and by the chosen speed factor.
 */
package com.telleren.gpscustomer.bll.route;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.telleren.appbase.app.App;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.TrackQueryBean;
import com.telleren.gpscustomer.util.DateUtils;
import com.telleren.gpscustomer.widget.TSeekBar;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Route Track
 */
public class TrackActivity extends BaseActivity implements View.OnClickListener, SmoothMoveMarker.MoveListener,
        TraceListener, SeekBar.OnSeekBarChangeListener {
    // ------------------------------ extras start
    public static final String EXTRA_IMEI = "imei";
    public static final String EXTRA_START_TIME = "start_time";
    public static final String EXTRA_END_TIME = "end_time";
    public static final String EXTRA_DISTANCE = "distance";
    public static final String EXTRA_SPEED = "speed";
    /**
     * Filled by readIntentExtras from the extras that launch writes. imei, startTime and endTime
     * form the track query, and the two times also feed parseTime and the time labels.
     */
    private String imei;
    private String startTime;
    private String endTime;
    private String distance;
    private String speed;
    // ------------------------------ extras end

    private ImageView ivBack;
    private TextView tv_title;
    private TextView tv_date;
    private ImageView v_reset;
    private MapView mapView;
    private AMap aMap;
    private TextView tv_distance;
    private ImageView v_play;
    private ImageView v_play_change;
    private TextView tv_speed;
    private TSeekBar sb_track;
    private Polyline mPolyline;
    private TextView tv_start_time;
    private TextView tv_end_time;

    // 用于标记当前的位置
    private int index;
    // 当前经纬度
    private LatLng mMoveLatLng;
    // 轨迹平滑移动的时间
    private int mDuration = 0;
    private boolean play = false; // 真 正在播放，否在已经播放完了暂停
    private SmoothMoveMarker mSmoothMoveMarker; // 平滑移动Marker
    /**
     * Corrected points shared by the polyline, the markers and playback. startPath overwrites one
     * element in place, and mListRemainLatLng is a subList view over this list.
     */
    private List<LatLng> mLatLngs; // 经度纬度集合
    /**
     * Set only in onFinished, to the trace-corrected points. Those points carry latitude and
     * longitude only, so no speed or time is available from them.
     */
    private List<TrackQueryBean.BodyBean.TrackListBean> mTrackList;
    private LBSTraceClient mTraceClient;
    private List<LatLng> mListRemainLatLng;// 剩余轨迹点集合
    /**
     * Trip length as returned by parseTime, before it is divided by mDurationUnit.
     */
    private int mTotalDuration;

    // 是否播放完毕，播放完毕会把图标再换成播放icon
    private boolean mIsEndPlay;

    /**
     * Taken from the distance of the first move callback after the activity starts, and isFirst is
     * not reset afterwards. refreshRunDistance subtracts later callback distances from it.
     */
    private double mDistance;    // 小车移动的距离
    private DecimalFormat mDecimalFormat;

    private int mSeekProgress;
    private boolean mPlayBeforeMove; // 移动滑块前，是否在播放

    /**
     * Held so that onDestroy can cancel the request if it is still pending.
     */
    private Call<TrackQueryBean> mTrackQueryCall;
    /**
     * Raw server points, kept apart from the corrected list. startTraceCorrection reads them, and
     * refreshSpeed takes speeds from them because the corrected points have none.
     */
    private List<TrackQueryBean.BodyBean.TrackListBean> mReplayTrackList;
    public static final int DEFAULT_DURATION_UNIT = 60;
    private int mDurationUnit = DEFAULT_DURATION_UNIT; // 总用时换算为移动时间的除数
    private float[] speedFactors = {1, 2, 3};    // 播放的倍率
    /**
     * Only ever increases and is always read modulo speedFactors.length, so the values 0, 1, 2 and
     * 3 select factors 1, 2, 3 and then 1 again.
     */
    private int speedIndex = 0;                  // 播放倍率索引
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch. While it is true, onProgressChanged
     * moves the car, and move does not treat a zero distance as the end of the path.
     */
    private boolean isSeek = false;              // 是否在手动移动滑块
    private boolean isFirst = true;              // 是否在第一次小车移动
    private MKLoader mkLoader;

    @Override
    public void onClick(View v) {
        // The title and speed views are also given this listener in bindViews, but their IDs fall
        // through to default.
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.v_play:
                onPlay();
                break;
            case R.id.v_play_change:
                changePlaySpeed();
                break;
            case R.id.v_reset:
                resetMap();
                break;
            default:// do nothing
                break;
        }
    }

    /**
     * 轨迹重置
     */
    private void resetMap() {
        // Before any playback there is nothing to undo, so the camera is only refitted to the
        // whole track.
        if (mSmoothMoveMarker == null) {
            autoZoomToTrack();
            return;
        }
        // clear removes the polyline and both markers, which are redrawn below. initPolyline
        // rebuilds mLatLngs from mTrackList, which discards any points that startPath replaced.
        aMap.clear();
        speedIndex = 0;
        v_play_change.setImageResource(R.drawable.icon_fastwind_x1);
        setPlay(false);
        sb_track.setProgress(0);
        // The bar stays disabled until onPlay creates a new car.
        sb_track.setEnabled(false);
        if (mSmoothMoveMarker != null) {
            mSmoothMoveMarker.destroy();
            mSmoothMoveMarker = null;
        }
        mPolyline = null;
        setPolyline();
        addMarkersToMap();
        tv_distance.setText(String.format("%sm", 0));
        tv_speed.setText(String.format("%skm/h", 0));

    }

    /**
     * 绘制轨迹线
     */
    private void setPolyline() {
        initPolyline();
    }

    /**
     * 添加起点/终点Mark
     */
    private void addMarkersToMap() {
        // The start marker goes on the first point and the end marker on the last. For a one-point
        // track both markers sit on the same spot.
        if (mLatLngs == null || mLatLngs.size() == 0) {
            Logger.e("mLatLngs为空，数据不正确");
            return;
        }
        LatLng startPoint = mLatLngs.get(0);
        MarkerOptions startMarker = new MarkerOptions();
        startMarker.position(startPoint);
        startMarker.draggable(false);// 设置Marker不可拖动
        startMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_green_start)));
        aMap.addMarker(startMarker);
        // 设置终点图标
        MarkerOptions endMarkers = new MarkerOptions();
        endMarkers.position(mLatLngs.get(mLatLngs.size() - 1));
        endMarkers.draggable(false);// 设置Marker不可拖动
        endMarkers.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_red_end)));
        aMap.addMarker(endMarkers);

    }

    /**
     * 初始化轨迹
     */
    private void initPolyline() {
        // mTrackList stays null until trace correction finishes, so a reset before that draws
        // nothing.
        if (mTrackList == null) {
            Logger.e("trackList为空");
            return;
        }
        mLatLngs = buildLatLngList();
        // One color entry is added per point, all the same value, so the gradient polyline renders
        // in a single color.
        final List<Integer> colorValues = new ArrayList<Integer>();
        for (int i = 0; i < mLatLngs.size(); i++) {
            colorValues.add(Color.parseColor("#ff785BFF"));  //设置每一条线段的颜色
        }

        mPolyline = aMap.addPolyline(new PolylineOptions()
                .colorValues(colorValues)
                .addAll(mLatLngs)
                .useGradient(true)
                .width(14));

        autoZoomToTrack();
    }


    /**
     * Returns a new list each time, so every redraw starts from the corrected points rather than
     * the copy that startPath edited.
     */
    private List<LatLng> buildLatLngList() {
        List<LatLng> tempList = new ArrayList<>();
        for (int i = 0; i < mTrackList.size(); i++) {
            TrackQueryBean.BodyBean.TrackListBean item = mTrackList.get(i);
            tempList.add(new LatLng(item.resultLAT, item.resultLON));
        }
        return tempList;
    }

    /**
     * 设置剩余距离
     */
    private void refreshRunDistance(double distance) {
        // Below 1000 the value is shown in whole meters; otherwise the km pattern is used.
        // Example: 2345.6 becomes 2.3456 and is shown as "2.3km".
        double remainDistance = mDistance - distance;
        if (remainDistance < 1000) {
            tv_distance.setText(String.format("%sm", (int) remainDistance));
        } else {
            tv_distance.setText(mDecimalFormat.format(remainDistance / 1000));
        }
    }

    /**
     * 设置播放进度
     */
    private void refreshRunTime() {
        // index is a position inside the remaining sublist, and indexOf maps the point back to the
        // full path. Example: 50 points with pos 24 gives (25*100)/50 = 50. A point that is not
        // found gives pos -1 and a progress of 0.
        int pos = mLatLngs.indexOf(mListRemainLatLng.get(index));
        int progress = (pos + 1) * 100 / mLatLngs.size();
        sb_track.setProgress(progress);
    }

    /**
     * 设置当前速度
     */
    private void refreshSpeed() {
        // 计算当前位置
        int pos = mLatLngs.indexOf(mListRemainLatLng.get(index));
        // Example: 200 raw points at 50 percent selects raw index 100.
        int percent = (pos + 1) * 100 / mLatLngs.size();

        // Converts the percentage back to a raw-track index because mReplayTrackList holds the
        // uncorrected points, which differ in count from mLatLngs.
        // 百分比为 100 时下标等于点数, 取最后一个点
        int replayIndex = Math.min(mReplayTrackList.size() * percent / 100, mReplayTrackList.size() - 1);
        tv_speed.setText(String.format("%skm/h", mReplayTrackList.get(replayIndex).resultSpeed));
    }

    /**
     * 每移动一段距离，把v_progress 变化（滚动条）
     * 切换镜头
     */
    @Override
    public void move(final double distance) {
        // The marker's callback is handed to the UI thread, because the views and the camera are
        // updated there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reset may have destroyed the marker after the callback was posted, so the
                // callback stops here when the marker is gone.
                if (mSmoothMoveMarker == null) {
                    return;
                }
                // 第一次移动，记录移动总距离
                if (isFirst) {
                    isFirst = false;
                    mDistance = distance;
                }
                // index refers to mListRemainLatLng, not to mLatLngs. refreshSpeed and
                // refreshRunTime translate it with indexOf.
                index = mSmoothMoveMarker.getIndex();
                mMoveLatLng = mSmoothMoveMarker.getPosition();
                // 切换镜头
                adjustCamera();
                // A distance of 0 outside a seek means the path has ended. Playback is paused,
                // mIsEndPlay makes the next play start over, and the bar is pinned at 100.
                if (distance == 0 && !isSeek) {
                    setPlay(false);
                    mIsEndPlay = true;
                    sb_track.setProgress(100);
                    return;
                } else {
                    try {
                        refreshRunDistance(distance);
                        refreshSpeed();
                        refreshRunTime();
                    } catch (IndexOutOfBoundsException e) {
                        Logger.e("IndexOutOfBoundsException");
                    }

                }
            }
        });

    }

    /**
     * 调整镜头
     */
    private void adjustCamera() {
        // Uses the current position of the car, which may be a point between track points.
        LatLng position = mSmoothMoveMarker.getPosition();       //当前图标位置点
        float zoom = aMap.getCameraPosition().zoom;             //缩放比
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLng latLngfarLeft = visibleRegion.farLeft;
        LatLng latLngfarRight = visibleRegion.farRight;
        LatLng latLngnearLeft = visibleRegion.nearLeft;
        LatLng latLngnearRight = visibleRegion.nearRight;
        double offsetE6 = 0.003f;
        // 图标仍在可视区域内（留出边距）时不移动镜头
        if (position.latitude < latLngfarLeft.latitude - offsetE6
                && position.longitude > latLngfarLeft.longitude + offsetE6
                && position.latitude > latLngnearRight.latitude + offsetE6
                && position.longitude < latLngnearRight.longitude - offsetE6) {
            return;
        }
        // Recenters on the car at the same zoom, with tilt and bearing set to 0.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, zoom, 0, 0)));
    }

    /**
     * 开始播放
     */
    private void onPlay() {
        // The polyline exists only after trace correction has finished. This blocks play while
        // loading, and it keeps blocking play if the query or correction failed.
        if (mPolyline == null) {
            ToastUtils.showShort("正在请求行程轨迹数据，请稍候");
            return;
        }
        // A new car is built when none exists or the previous run finished. Otherwise the button
        // toggles between pause and resume.
        if (mSmoothMoveMarker == null || mIsEndPlay) {
            if (mIsEndPlay) {
                // 播放完毕之后，清除上一次的数据
                if (mSmoothMoveMarker != null) {
                    mSmoothMoveMarker.destroy();
                    sb_track.setProgress(0);
                }
                mIsEndPlay = false;
            }

            LatLng latLng = new LatLng(mLatLngs.get(0).latitude, mLatLngs.get(0).longitude);
            float zoom = aMap.getCameraPosition().zoom;
            // The zoom is at least 14: a wider view is zoomed in, and a closer one is kept.
            zoom = zoom > 14 ? zoom : 14;       //缩放比
            // 镜头直接移到起点 (不用动画), 小车开始移动前镜头已就位, 不必在主线程上等待动画
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0)));
            mSmoothMoveMarker = new SmoothMoveMarker(aMap);
            // 设置滑动的图标
            mSmoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.icon_grey_car));
            // 设置所有的点
            startPath(mLatLngs.get(0));
            setPlay(true);
            mSmoothMoveMarker.setMoveListener(this);
            sb_track.setEnabled(true);
        } else {
            if (play) {
                // 暂停播放
                mSmoothMoveMarker.stopMove();
                setPlay(false);
            } else {
                // 开始播放
                mSmoothMoveMarker.startSmoothMove();
                setPlay(true);
            }

        }

    }

    //------------------------------life circle methods start ------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        mapView = findViewById(R.id.map);
        // The map view must get onCreate before initMap calls getMap.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // The views are bound first because parseTime and initData write to sb_track and the
        // labels.
        readIntentExtras();
        bindViews();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // 销毁平滑移动的小车, 它的动画不再回调已销毁的界面
        if (mSmoothMoveMarker != null) {
            mSmoothMoveMarker.destroy();
        }
        // Stops a track request that is still in flight when the screen closes.
        if (mTrackQueryCall != null) {
            mTrackQueryCall.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //------------------------------life circle methods end------------------------------

    @Override
    public void onTraceProcessing(int index, int total, List<LatLng> segmentList) {
        Logger.d("onTraceProcessing " + segmentList.size());
    }

    @Override
    public void onFinished(int lineID, List<LatLng> linePoints, int distance, int waitingTime) {
        Logger.d("轨迹纠偏结束 " + linePoints.size());
        // Wraps each corrected point in a bean with only latitude and longitude. resultSpeed and
        // trackTime are left at their defaults.
        List<TrackQueryBean.BodyBean.TrackListBean> correctedList = new ArrayList<>();
        for (int i = 0; i < linePoints.size(); i++) {
            TrackQueryBean.BodyBean.TrackListBean item = new TrackQueryBean.BodyBean.TrackListBean();
            item.resultLAT = linePoints.get(i).latitude;
            item.resultLON = linePoints.get(i).longitude;
            correctedList.add(item);
        }
        // Replacing the list and redrawing makes the polyline exist, which is what allows onPlay
        // to start.
        mTrackList = correctedList;
        setPolyline();
        addMarkersToMap();
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // The failure is only logged. The polyline stays null, so the play button keeps showing
        // the waiting toast.
        Logger.e("轨迹纠偏失败, errorInfo=" + errorInfo);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            imei = intent.getStringExtra(EXTRA_IMEI);
            startTime = intent.getStringExtra(EXTRA_START_TIME);
            endTime = intent.getStringExtra(EXTRA_END_TIME);
            distance = intent.getStringExtra(EXTRA_DISTANCE);
            speed = intent.getStringExtra(EXTRA_SPEED);
        }
    }

    private void bindViews() {
        ivBack = findViewById(R.id.iv_toolbar_back);
        ivBack.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_title.setText("行程轨迹");
        tv_date = findViewById(R.id.tv_date);
        tv_distance = findViewById(R.id.tv_distance);
        v_reset = findViewById(R.id.v_reset);
        v_reset.setOnClickListener(this);
        v_play = findViewById(R.id.v_play);
        v_play.setOnClickListener(this);
        v_play_change = findViewById(R.id.v_play_change);
        v_play_change.setOnClickListener(this);
        tv_speed = findViewById(R.id.tv_speed);
        tv_speed.setOnClickListener(this);
        // The sb_indicator view is used as a TSeekBar, because parseTime calls its setTimeRange.
        sb_track = findViewById(R.id.sb_indicator);
        sb_track.setOnSeekBarChangeListener(this);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        mkLoader = findViewById(R.id.mk_loader);
    }

    // 显示加载动画
    private void showProgress() {
        mkLoader.setVisibility(View.VISIBLE);
    }

    // 隐藏加载动画
    private void dismissProgress() {
        mkLoader.setVisibility(View.GONE);
    }

    private void initData() {
        // The trace client is created here, before queryTrackFromServer can pass points to it.
        mTraceClient = LBSTraceClient.getInstance(App.getContext());
        // k and m are literal suffix characters in this pattern, so 2.3456 is formatted as
        // "2.3km".
        mDecimalFormat = new DecimalFormat("#####0.0km");
        parseTime();
        tv_distance.setText(String.format("%sm", 0));
        tv_speed.setText(String.format("%skm/h", 0));
        if (!TextUtils.isEmpty(startTime)) {
            // Keeps only the text before the first 'T' as the date label.
            tv_date.setText(startTime.substring(0, startTime.indexOf("T")));
        }
        tv_start_time.setText(DateUtils.formatTimeOfDay(startTime));
        tv_end_time.setText(DateUtils.formatTimeOfDay(endTime));

        // The map must exist before the query starts, because the correction callback draws on
        // aMap.
        initMap();
        queryTrackFromServer();

    }

    /**
     * 加载数据
     */
    private void queryTrackFromServer() {
        showProgress();
        mTrackQueryCall = ServiceFactory.createAppApi().getCarTrackQuery(imei, startTime, endTime, "");
        mTrackQueryCall.enqueue(new ResponseCallback<TrackQueryBean>() {
            @Override
            public void onRequestSuccess(Call<TrackQueryBean> call, Response<TrackQueryBean> response, TrackQueryBean body) {
                // With no body nothing is stored, so no polyline is drawn.
                TrackQueryBean.BodyBean bodyBean = body.body;
                if (bodyBean == null) {
                    Logger.d("TrackQueryBean为空！");
                    return;
                }
                // The raw points are kept before correction, because refreshSpeed reads speeds
                // from this list later.
                mReplayTrackList = bodyBean.trackList;
                try {
                    startTraceCorrection();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestError(Call<TrackQueryBean> call, Throwable ex) {
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }
        });

    }

    /**
     * 更改播放速度
     */
    private void changePlaySpeed() {
        // Only a playing car can change speed; while paused or before playback, a toast is shown
        // instead.
        if (mSmoothMoveMarker != null && play) {
            speedIndex++;
            int i = speedIndex % speedFactors.length;
            switch (i) {
                case 0:
                    v_play_change.setImageResource(R.drawable.icon_fastwind_x1);
                    break;
                case 1:
                    v_play_change.setImageResource(R.drawable.icon_fastwind_x2);
                    break;
                case 2:
                    v_play_change.setImageResource(R.drawable.icon_fastwind_x3);
                    break;
            }
            // 按新的倍率从当前位置重新开始移动
            startPath(mSmoothMoveMarker.getPosition());

            setPlay(true);
        } else {
            ToastUtils.showShort("请先开始播放");
        }
    }

    /**
     * 使用轨迹纠偏
     */
    private void startTraceCorrection() throws ParseException {
        Logger.d("开始轨迹纠偏...");
        // trackTime must match this pattern, or the parse below throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.CHINA);
        List<TraceLocation> tracelocationlist = new ArrayList<TraceLocation>();
        for (TrackQueryBean.BodyBean.TrackListBean item : mReplayTrackList) {
            TraceLocation tl = new TraceLocation();
            tl.setLongitude(item.resultLON);
            tl.setLatitude(item.resultLAT);
            tl.setSpeed(item.resultSpeed);
            tl.setBearing(item.resultDirection);
            tl.setTime(sdf.parse(item.trackTime).getTime());
            tracelocationlist.add(tl);
        }
        // 1000 is the line ID that is passed back to onFinished and onRequestFailed.
        mTraceClient.queryProcessedTrace(1000, tracelocationlist,
                1, this);
    }

    // 初始化地图
    private void initMap() {
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        //设置缩放控件显示
        uiSettings.setScaleControlsEnabled(true);
        //设置指南针显示
        uiSettings.setCompassEnabled(true);
    }

    /**
     * 缩放镜头以显示整条轨迹
     */
    private void autoZoomToTrack() {
        if (mLatLngs == null) {
            Logger.d("未初始化轨迹点");
            return;
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (int i = 0; i < mLatLngs.size(); i++) {
            boundsBuilder.include(mLatLngs.get(i));
        }

        // Fits every point in view with 100 pixels of padding, animated.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isSeek && mSmoothMoveMarker != null) {
            // Maps 0 to 100 onto point indices. Example: 50 points at progress 30 gives index 15.
            // Progress 100 gives 50, which is clamped to the last index, 49.
            mSeekProgress = progress * mLatLngs.size() / 100;
            // 移动小车到滑块对应的位置
            startPath(mLatLngs.get(mSeekProgress > mLatLngs.size() - 1 ?
                    mLatLngs.size() - 1 : mSeekProgress));
            // startPath always starts moving, so the car is stopped again at once. This places the
            // car at the seek point without playing.
            mSmoothMoveMarker.stopMove();
            adjustCamera();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The resume decision is delayed until onStopTrackingTouch.
        isSeek = true;
        // 播放时移动滑块，默认会播放。但是暂停时也会播放，所有需要记录下这个状态
        mPlayBeforeMove = play;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeek = false;
        if (mSmoothMoveMarker != null) {
            // Restores the state from before the drag, because each seek step left the marker
            // stopped.
            if (mPlayBeforeMove) {
                mSmoothMoveMarker.startSmoothMove();
                setPlay(true);
            } else {
                mSmoothMoveMarker.stopMove();
                setPlay(false);
            }
        }

    }

    /**
     * Single entry point: each extra written here is read back by readIntentExtras under the same
     * key.
     */
    public static void launch(Context context, String imei,
                              String startTime, String endTime,
                              String distance, String speed) {
        Intent intent = new Intent(context, TrackActivity.class);
        intent.putExtra(EXTRA_IMEI, imei);
        intent.putExtra(EXTRA_START_TIME, startTime);
        intent.putExtra(EXTRA_END_TIME, endTime);
        intent.putExtra(EXTRA_DISTANCE, distance);
        intent.putExtra(EXTRA_SPEED, speed);
        context.startActivity(intent);
    }

    /**
     * 给小车轨迹设置距离，时间和小车起始位置
     *
     * @param start 小车起始的位置
     */
    private void startPath(LatLng start) {
        // 设置距离
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mLatLngs, start);
        // The snapped start replaces that point, so the remaining path begins exactly where the
        // car is.
        mLatLngs.set(pair.first, start);// 修正轨迹，将最近的轨迹点替换为起始位置
        // A view backed by mLatLngs, not a copy, so index and indexOf in the refresh methods refer
        // to the same points.
        mListRemainLatLng = mLatLngs.subList(pair.first, mLatLngs.size());
        mSmoothMoveMarker.setPoints(mListRemainLatLng);// 设置小车移动的点
        // mDuration * size / size is integer arithmetic before the float conversion. Example:
        // mDuration 15 with 40 of 100 points left gives 600 / 100 = 6.
        float remainDuration = mDuration * mListRemainLatLng.size() / mLatLngs.size();
        // 设置总时间
        int totalDuration = (int) (remainDuration / speedFactors[speedIndex % speedFactors.length]);
        mSmoothMoveMarker.setTotalDuration(totalDuration);
        mSmoothMoveMarker.startSmoothMove();
    }

    /**
     * 设置播放标志
     *
     * @param play true 正在播放，false 暂停
     */
    private void setPlay(boolean play) {
        // Every play or pause change goes through here, so the flag and the play/pause icon stay
        // in step.
        this.play = play;
        v_play.setImageResource(play ? R.drawable.icon_red_pause : R.drawable.icon_red_play);
    }

    /**
     * 解析日期文本，计算总用时
     */
    private void parseTime() {

        try {
            // Times are reparsed at minute precision, so seconds in startTime and endTime do not
            // count toward the duration.
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm", Locale.CHINA);
            String start = DateUtils.formatDateTimeMinutes(startTime);
            String end = DateUtils.formatDateTimeMinutes(endTime);

            Date startDate = sdf.parse(start);
            Date endDate = sdf.parse(end);
            List<Long> differenceParts = DateUtils.getTimeDifferenceParts(endDate, startDate);
            mTotalDuration = differenceParts.get(3).intValue();          //总用时

            // 总用时以秒计 (差值的第 4 项), 除以 mDurationUnit (默认 60) 得回放秒数:
            // 15 分钟的行程回放 15 秒; 只有起止在同一分钟内的行程为 0.
            mDuration = mTotalDuration / mDurationUnit;

            sb_track.setTimeRange(startDate, endDate);
            // The bar stays disabled until onPlay enables it.
            sb_track.setEnabled(false);
        } catch (ParseException e) {
            // On a parse failure mDuration stays 0, so startPath sets a total duration of 0 for
            // the marker.
            e.printStackTrace();
        }
    }
}
