/*
 * Robolectric tests for TrackActivity replaying one trip on the map. Setup puts user 1001 into the
 * session, clears a static loading-dialog instance, starts the activity with IMEI and trip-window
 * extras and waits until the map holds one polyline. Helpers read the map's private polylines and
 * markers lists by reflection, a view's text, the resource id behind an ImageView's drawable and
 * the seek bar's progress. One test checks the drawn track and camera; the other drives playback
 * in order, advancing main-looper time, through play, pause, speed, seek and reset.
 */
package com.telleren.gpscustomer.bll.route;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.telleren.appbase.dialog.LoadingDialogFragment;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 轨迹回放: 查询并纠偏轨迹, 画线与起终点, 镜头适配; 播放、暂停、倍速、拖动进度、重置
 * (行程 2026-11-03 08:00-08:15, 4 个点约 2.87 km, 回放 15 秒)
 */
@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {

    private TrackActivity activity;
    private AMap map;

    @Before
    public void open() {
        // The session holds user 1001 before the activity is built, so anything the activity reads
        // from AppSession during setup sees that user.
        LoginBean.BodyBean.UserBean user = new LoginBean.BodyBean.UserBean();
        user.setUSERID(1001);
        AppSession.setUserInfo(user);
        // Static fields outlive a single test, so the loading dialog's instance is nulled to start
        // without one left from an earlier test.
        ReflectionHelpers.setStaticField(LoadingDialogFragment.class, "instance", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class);
        intent.putExtra(TrackActivity.EXTRA_IMEI, "861234567890001");
        intent.putExtra(TrackActivity.EXTRA_START_TIME, "2026-11-03T08:00:00");
        intent.putExtra(TrackActivity.EXTRA_END_TIME, "2026-11-03T08:15:00");
        // setup() takes the activity through create, start and resume before the map is read.
        activity = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        map = ((MapView) activity.findViewById(R.id.map)).getMap();
        // One polyline on the map marks the end of loading the track.
        TestApp.await(() -> polylines().size() == 1);
    }

    private List<?> polylines() {
        // Reads the map object's private field named polylines; a rename there breaks this helper.
        return ReflectionHelpers.getField(map, "polylines");
    }

    private List<?> markers() {
        return ReflectionHelpers.getField(map, "markers");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // getCreatedFromResId gives the drawable resource id the image was created from, so it can
        // be compared with R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int progress() {
        return ((SeekBar) activity.findViewById(R.id.sb_indicator)).getProgress();
    }

    @Test
    public void trackIsDrawnWithStartEndAndCameraFitted() {
        // Before playback there are exactly two markers, start and end.
        assertEquals(2, markers().size());
        assertEquals(View.GONE, activity.findViewById(R.id.mk_loader).getVisibility());
        assertEquals("2026-11-03", text(R.id.tv_date));
        assertEquals("08:00", text(R.id.tv_start_time));
        assertEquals("08:15", text(R.id.tv_end_time));
        // 镜头居中于轨迹 (121.50,31.230 至 121.53,31.233), 放大到能看清约 3 km
        CameraPosition camera = map.getCameraPosition();
        // The centre is the midpoint of the track's box: (121.50 + 121.53) / 2 = 121.515 and
        // (31.230 + 31.233) / 2 = 31.2315, within 0.001.
        assertEquals(121.515, camera.target.longitude, 0.001);
        assertEquals(31.2315, camera.target.latitude, 0.001);
        assertTrue(camera.zoom > 12);
    }

    @Test
    public void playPauseSpeedSeekAndReset() {
        activity.findViewById(R.id.v_play).performClick();
        assertEquals(R.drawable.icon_red_pause, icon(R.id.v_play));
        // Playing adds a third marker, the moving one, to start and end.
        assertEquals(3, markers().size());

        // 6 秒走了全程的 6/15 (约 1.15 km, 已过第二个点), 距离、速度与进度随之更新
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("1.1km", text(R.id.tv_distance));
        assertEquals("40km/h", text(R.id.tv_speed));
        // Progress is 50 while time is 6/15 = 40%, so progress does not follow elapsed time one to
        // one.
        assertEquals(50, progress());

        // 暂停后不再前进
        activity.findViewById(R.id.v_play).performClick();
        assertEquals(R.drawable.icon_red_play, icon(R.id.v_play));
        String paused = text(R.id.tv_distance);
        // Five more seconds of looper time must leave the distance text unchanged while paused.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(paused, text(R.id.tv_distance));

        // 倍速只在播放时切换: x2, x3, 再回 x1
        activity.findViewById(R.id.v_play).performClick();
        activity.findViewById(R.id.v_play_change).performClick();
        assertEquals(R.drawable.icon_fastwind_x2, icon(R.id.v_play_change));
        activity.findViewById(R.id.v_play_change).performClick();
        assertEquals(R.drawable.icon_fastwind_x3, icon(R.id.v_play_change));
        activity.findViewById(R.id.v_play_change).performClick();
        assertEquals(R.drawable.icon_fastwind_x1, icon(R.id.v_play_change));

        // 拖动进度条到末端附近: 小车移到那里, 松手后继续播放
        SeekBar seekBar = activity.findViewById(R.id.sb_indicator);
        // Down, move and up share one down time; the drag starts mid-bar and ends at 90% of its
        // width.
        long now = SystemClock.uptimeMillis();
        float y = seekBar.getHeight() / 2f;
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, seekBar.getWidth() * 0.9f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() * 0.9f, y, 0));
        // Checked as at least 75, not an exact value, since the x-to-progress mapping includes the
        // bar's padding.
        assertTrue(progress() >= 75);
        // Fifteen seconds is the full replay at x1, so it covers the rest from 90%; at the end
        // progress is 100 and the button shows play again.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(100, progress());
        assertEquals(R.drawable.icon_red_play, icon(R.id.v_play));

        // 重置: 回到起点, 读数清零, 轨迹与起终点重画
        activity.findViewById(R.id.v_reset).performClick();
        assertEquals(0, progress());
        assertEquals("0m", text(R.id.tv_distance));
        assertEquals("0km/h", text(R.id.tv_speed));
        // After reset the map again holds one polyline and only the start and end markers.
        assertEquals(1, polylines().size());
        assertEquals(2, markers().size());
    }
}
