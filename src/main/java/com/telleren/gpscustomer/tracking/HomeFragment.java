/*
 * Shows a tracked vehicle on an AMap map and lets the user follow it, navigate to it in an
 * installed map app, sign in and open SOS. onViewCreated builds the views, checks location
 * permission and creates TracePresenterImpl, whose start() fetches the position once. The
 * presenter then calls back showInitialPosition, updatePosition and setTraceState. These update
 * deviceBody, the data-bound vehicle card, the trace label and the single car marker. A click on
 * the location label reads deviceBody's ACC status and either toggles 15-second polling or opens
 * navigation, while RxBus events refresh the SOS icon.
 */
package com.telleren.gpscustomer.tracking;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.lifecycle.fragment.RxLoadingFragment;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.signin.SignInDialogFragment;
import com.telleren.gpscustomer.bll.sos.SOSActivity;
import com.telleren.gpscustomer.databinding.FragmentHomeBinding;
import com.telleren.gpscustomer.model.DevicePositionBean;
import com.telleren.gpscustomer.model.SOSInfo;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.MapNavigator;
import com.telleren.gpscustomer.widget.BottomPopFragment;
import com.telleren.gpscustomer.model.DevicePositionBean.BodyBean;

import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 跟踪页面
 */
public class HomeFragment
        extends RxLoadingFragment
        implements TrackContract.TraceView,
        EasyPermissions.PermissionCallbacks,
        AMap.OnMyLocationChangeListener {
    /**
     * Both permissions are passed together to EasyPermissions, so the location check passes only
     * when each of them is granted.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Hawk key for a flag that is set in onPermissionsDenied when the user chose never to be asked
     * again, and cleared in onPermissionsGranted; checkLocationPermission reads it to choose
     * between the settings dialog and a new request.
     */
    public static final String PERMANENTLY_DENIED_LOCATION_KEY = "permanently_denied_location";
    public static final int LOCATION_PERMISSION_REQUEST = 101;
    /**
     * String sent through RxBus; on receiving it, setupViews re-evaluates whether the SOS icon is
     * shown.
     */
    public static final String REFRESH_SOS_ACTION = "refresh_sos";

    /**
     * Latest position body from the presenter, or null before the first response or when a
     * response had no body; the label click and navigation read its ACC status.
     */
    private BodyBean deviceBody;
    private AMap map;
    private FragmentHomeBinding binding;
    private TracePresenterImpl tracePresenter;
    /**
     * Mirror of the presenter's polling state, written only through setTraceState, so the label
     * text and the click branch follow the presenter's timer.
     */
    private boolean isTraceOn = false;
    /**
     * Created in setupViews and cleared in onStop, so onStop relies on onViewCreated having run
     * first.
     */
    private Handler handler;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before tracePresenter is created; its listeners reach tracePresenter
        // only when the user acts, by which time the next lines have run.
        setupViews(savedInstanceState);
        // Objects.requireNonNull throws if the fragment is not attached to a context at this
        // point.
        checkLocationPermission();

        tracePresenter = new TracePresenterImpl(this);
        tracePresenter.start();
        binding.setUser(RequestSigner.getUserInfo());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @SuppressLint("CheckResult")
    private void setupViews(Bundle saveInstance) {
        binding.toolbar.titleText.setText("示例驾驶");
        binding.toolbar.sosImage.setImageResource(R.drawable.icon_tan_sos);
        refreshSosVisibility();
        binding.toolbar.signInImage.setImageResource(R.drawable.icon_tan_signin);
        // The MapView must get onCreate, with the saved state, before getMap is used below; the
        // other MapView lifecycle calls are forwarded from the matching fragment callbacks.
        binding.mapView.onCreate(saveInstance);
        //初始化AMap对象
        if (map == null) {
            map = binding.mapView.getMap();
        }
        //禁用默认的缩放控件
        map.getUiSettings().setZoomControlsEnabled(false);

        // Draws the cached last position, which the presenter stores on each response with code 0,
        // without animation so the map opens on the car; a cache with latitude or longitude
        // exactly 0 is treated as empty.
        if (AppSession.getLastLocation() != null &&
                AppSession.getLastLocation().getCACHELAT() != 0 &&
                AppSession.getLastLocation().getCACHELON() != 0) {
            showCarOnMap(AppSession.getLastLocation(), false);
        }

        // Checking this toggle slides the vehicle card away and unchecking brings it back; see
        // animateTrackButton.
        binding.locationToggle.setOnCheckedChangeListener((buttonView, isChecked) -> animateTrackButton(isChecked));
        //定位图标
        binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the phone's own location dot; unchecked asks the presenter for one
            // vehicle position, which comes back through showInitialPosition and recentres on the
            // car.
            if (isChecked) {
                enableMyLocation();
            } else {
                tracePresenter.requestPosition();
            }
        });

        //跟踪 / 停止
        RxView.clicks(binding.locationLabel)
                .throttleFirst(1, TimeUnit.SECONDS).
                subscribe(click -> {
                    // throttleFirst drops further clicks for one second after each accepted one.
                    // Nothing happens before a position has arrived or when ACC is neither "0" nor
                    // "1". With "0" the label reads "寻车" and opens navigation; with "1" it toggles
                    // polling.
                    if (deviceBody != null && deviceBody.getACCSTATUS() != null) {
                        switch (deviceBody.getACCSTATUS()) {
                            case "0":
                                chooseMapApp();
                                break;
                            case "1":
                                if (isTraceOn) {
                                    tracePresenter.stopTrace();
                                } else {
                                    // The toast is shown only when starting, before startTrace
                                    // fires its first request immediately.
                                    ToastUtils.showLong("开启跟踪后每15秒刷新车辆位置");
                                    tracePresenter.startTrace();
                                }
                                break;
                        }
                    }
                });
        // Location fixes produced by enableMyLocation are delivered to onMyLocationChange.
        map.setOnMyLocationChangeListener(this);

        binding.toolbar.sosImage.setOnClickListener(v -> SOSActivity.launch(getContext()));
        // bindToLifecycle ends this RxBus subscription with the fragment lifecycle; other strings
        // on the same bus are ignored here.
        RxBus.getInstance().toObservable(String.class)
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    if (REFRESH_SOS_ACTION.equals(s)) {
                        refreshSosVisibility();
                    }
                });

        // 签到设置
        {
            binding.toolbar.signInImage.setVisibility(View.VISIBLE);
            binding.toolbar.signInImage.setOnClickListener(v -> SignInDialogFragment.showDialog(getChildFragmentManager()));
            // The automatic sign-in dialog is posted 300 ms later and dropped if onStop runs
            // first. It is skipped without location permission, and markSignedInToday after
            // showing it means the isSignedInToday check stops a second prompt on the same day.
            handler = new Handler();
            handler.postDelayed(() -> {
                if (!EasyPermissions.hasPermissions(Objects.requireNonNull(getContext()), LOCATION_PERMISSIONS)) {
                    return;
                }
                if (!AppSession.isUserSigned() && !AppSession.isSignedInToday()) {
                    if (getActivity() == null) {
                        return;
                    }
                    SignInDialogFragment.showDialog(getChildFragmentManager());
                    AppSession.markSignedInToday();
                }
            }, 300);
        }

        //SOS发送之后，会有两个状态，一个是倒计时，一个是SOS发送结果
        RxBus.getInstance().toObservable(SOSInfo.class).compose(bindToLifecycle()).subscribe(value -> {
            //倒计时中，显示动态SOS图标
            if (value.countDownTime != -1) {
                // A countDownTime other than -1 means the SOS countdown is running, so the static
                // icon is replaced by the animated gif.
                Glide.with(this)
                        .asGif()
                        .load(R.drawable.sos)
                        .into(binding.toolbar.sosImage);
            }
            //已有发送结果，恢复默认图标
            if (value.isSosSendResult != -1) {
                // This check runs after the countdown one, so an event carrying both values ends
                // with the gif cleared and the static icon restored.
                Glide.with(this)
                        .clear(binding.toolbar.sosImage);
                binding.toolbar.sosImage.setImageResource(R.drawable.icon_tan_sos);
            }
        });
    }

    /**
     * 使用地图导航
     *
     * @param mapName 地图名称
     */
    private void navigateWithMap(String mapName) {
        // Maps the display name returned by MapNavigator.listInstalledMaps to a navigator; an
        // unknown name gives -1 and the switch below does nothing. Coordinates come from the body
        // last bound through setDevicePosition and are passed as raw strings, without the GPS
        // conversion applied in showCarOnMap.
        int type;
        switch (mapName) {
            case "百度地图":
                type = 1;
                break;
            case "腾讯地图":
                type = 2;
                break;
            case "谷歌地图":
                type = 3;
                break;
            case "高德地图":
                type = 0;
                break;
            default:
                type = -1;
        }
        switch (type) {
            case 0:
                //高德
                MapNavigator.navigateWithAutonavi(getContext(),
                        "车辆位置",
                        String.valueOf(binding.getDevicePosition().getCACHELAT()),
                        String.valueOf(binding.getDevicePosition().getCACHELON()));
                break;
            case 1:
                //百度
                MapNavigator.navigateWithBaidu(getContext(),
                        "车辆位置",
                        String.valueOf(binding.getDevicePosition().getCACHELAT()),
                        String.valueOf(binding.getDevicePosition().getCACHELON()));
                break;
            case 2:
                //腾讯
                MapNavigator.navigateWithTencentMap(getContext(),
                        "车辆位置",
                        String.valueOf(binding.getDevicePosition().getCACHELAT()),
                        String.valueOf(binding.getDevicePosition().getCACHELON()));
                break;
            case 3:
                //google
                MapNavigator.navigateWithGoogleMaps(getContext(),
                        "车辆位置",
                        String.valueOf(binding.getDevicePosition().getCACHELAT()),
                        String.valueOf(binding.getDevicePosition().getCACHELON()));
        }

    }

    /**
     * Does nothing when both permissions are granted. If a permanent denial was recorded, only the
     * system settings can help, so the settings dialog is shown; otherwise the rationale dialog
     * leads to a normal request.
     */
    private void checkLocationPermission() {
        if (!EasyPermissions.hasPermissions(Objects.requireNonNull(getContext()), LOCATION_PERMISSIONS)) {
            if (Hawk.get(PERMANENTLY_DENIED_LOCATION_KEY, false)) {
                new AppSettingsDialog
                        .Builder(this)
                        .setTitle("权限申请")
                        .setRationale("无定位权限将无法使用定位、签到功能。")
                        .setPositiveButton("去设置")
                        .build()
                        .show();
            } else {
                showPermissionRationale();
            }
        }
    }

    /**
     * Turns on the phone's own location layer with the LOCATE type; each fix then arrives in
     * onMyLocationChange.
     */
    private void enableMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);
    }

    /**
     * 刷新SOS按钮的显示状态
     */
    private void refreshSosVisibility() {
        // INVISIBLE rather than GONE keeps the icon's space, so the other toolbar icons do not
        // shift when SOS is toggled.
        if (RequestSigner.isLoggedIn() && AppSession.isSosEnabled()) {
            binding.toolbar.sosImage.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.sosImage.setVisibility(View.INVISIBLE);
        }
    }

    private void showPermissionRationale() {
        // The dialog cannot be cancelled and has only one button, so dismissing it always starts
        // the permission request; its outcome is reported through onPermissionsGranted or
        // onPermissionsDenied.
        new AlertDialog.Builder(getContext())
                .setTitle("应用权限申请提示")
                .setMessage("应用需要定位权限显示您的位置")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    EasyPermissions.requestPermissions(HomeFragment.this,
                            "应用需要:\n定位权限显示您的位置",
                            LOCATION_PERMISSION_REQUEST,
                            LOCATION_PERMISSIONS);
                })
                .show();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        // A fix with latitude or longitude exactly 0 is treated as a failed location and sends the
        // user to the app settings.
        if (latitude == 0 || longitude == 0) {
            ToastUtils.showShort(getString(R.string.location_err));
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限申请")
                    .setRationale("无定位权限将无法使用定位、签到功能。")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the requests inside the polling timer are lifecycle-bound, not the interval itself,
        // so it is disposed here before the view goes away.
        if (tracePresenter != null) {
            //注意：请在 onDestroy 或 onDestroyView 时停止跟踪
            tracePresenter.stopTrace();
        }
        super.onDestroyView();
        // MapView destruction follows super.onDestroyView, in the same order as the fragment's own
        // teardown.
        binding.mapView.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Drops the pending 300 ms sign-in check so it cannot show a dialog after the fragment has
        // stopped.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * 根据开关状态平移卡片区域，隐藏或显示车辆卡片
     *
     * @param isTracking 开关是否选中
     */
    private void animateTrackButton(boolean isTracking) {
        // Checked moves relativeLayout down by the card's height, from 0 to for example 300 px
        // over 200 ms, sliding the card out of view; unchecked moves it from 300 px back to 0.
        if (isTracking) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.relativeLayout,
                    "translationY",
                    0,
                    binding.cardView.getHeight());
            animator.setDuration(200);
            animator.start();
        } else {
            // If the card has not been made visible yet, it is only shown, with no animation,
            // since there is no offset to undo.
            if (binding.cardView.getVisibility() != View.VISIBLE) {
                binding.cardView.setVisibility(View.VISIBLE);
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.relativeLayout,
                        "translationY",
                        binding.cardView.getHeight(),
                        0);
                animator.setDuration(200);
                animator.start();
            }
        }
    }

    @Override
    public void showInitialPosition(DevicePositionBean position) {
        // deviceBody may become null here; updateCarInfo and showCarOnMap then return early, but
        // the card is still shown.
        binding.setUser(RequestSigner.getUserInfo());
        deviceBody = position.getBody();

        binding.setDevicePosition(deviceBody);
        //车的状态数据绑定
        updateCarInfo(deviceBody);
        showCarOnMap(deviceBody, false);
        binding.cardView.setVisibility(View.VISIBLE);
        // setChecked(false) fires the listener only if the toggle was checked, which then slides
        // the card back into view.
        binding.locationToggle.setChecked(false);
    }

    @Override
    public void updatePosition(DevicePositionBean position) {
        // Unlike showInitialPosition, polling updates leave the card and the toggle alone and
        // animate the camera to the new point.
        deviceBody = position.getBody();
        binding.setDevicePosition(deviceBody);
        //车的状态数据绑定
        updateCarInfo(deviceBody);
        showCarOnMap(deviceBody, true);
    }

    @Override
    public void setTraceState(boolean trace) {
        isTraceOn = trace;
        // The label is also rewritten by updateCarInfo, which shows "寻车" instead whenever ACC is
        // "0".
        binding.locationLabel.setText(trace ? "停止" : "跟踪");
    }

    private void updateCarInfo(BodyBean bodyBean) {
        // 没有ACC状态时 (点击处理也按可能为空对待) 不更新状态显示
        if (bodyBean == null || bodyBean.getACCSTATUS() == null) {
            return;
        }
        //通过0和1的状态，显示不同的状态值
        switch (bodyBean.getACCSTATUS()) {
            // "1" shows the driving display, with the label set to stop or start tracking
            // according to the current trace state.
            case "1":
                binding.runText.setText("行驶中");
                binding.runText.setTextColor(getResources().getColor(R.color.text_blue));

                binding.drivingIndicator.setVisibility(View.VISIBLE);
                binding.flameoutText.setVisibility(View.GONE);
                binding.electricText.setVisibility(View.GONE);

                binding.licensePlateText.setBackgroundResource(R.drawable.shape_text_b_stroke);
                binding.licensePlateText.setTextColor(getResources().getColor(R.color.text_blue));
                binding.locationLabel.setText(isTraceOn ? "停止" : "跟踪");
                break;
            // "0" shows the engine-off display; its label leads to navigation in the click
            // handler.
            case "0":
                binding.runText.setText("停止");
                binding.runText.setTextColor(getResources().getColor(R.color.text_black));

                binding.drivingIndicator.setVisibility(View.GONE);
                binding.flameoutText.setVisibility(View.VISIBLE);
                binding.electricText.setVisibility(View.VISIBLE);

                binding.licensePlateText.setBackgroundResource(R.drawable.shape_text_g_stroke);
                binding.licensePlateText.setTextColor(getResources().getColor(R.color.text_grey));
                binding.flameoutText.setText("熄火");
                // A voltage level of "0" shows no power; any other value, including null, shows
                // powered, because equals is called on the literal.
                if ("0".equals(bodyBean.getVOLTAGELEVEL())) {
                    binding.electricText.setText("无电");
                } else {
                    binding.electricText.setText("有电");
                }
                binding.locationLabel.setText("寻车");
                break;
        }
    }

    private void showCarOnMap(BodyBean body, boolean withAnimation) {
        if (body == null) {
            return;
        }
        // The cached coordinates are treated as GPS (WGS-84) values and converted to AMap's
        // coordinate system before they are used for the camera and the marker.
        double initialLatitude = body.getCACHELAT();
        double initialLongitude = body.getCACHELON();

        //设置中心点和缩放比例
        LatLng latLng = new LatLng(initialLatitude, initialLongitude);

        CoordinateConverter converter = new CoordinateConverter(getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng desLatLng = converter.convert();
        // Zoom 17, no tilt and no bearing, so every call recentres and re-zooms the camera on the
        // car.
        CameraPosition position = new CameraPosition(desLatLng, 17, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);

        if (withAnimation) {
            map.animateCamera(cameraUpdate);
        } else {
            map.moveCamera(cameraUpdate);
        }
        //在指定位置画一个图标
        MarkerOptions options = new MarkerOptions();
        //中心点
        options.position(desLatLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_grey_car)));
        options.setFlat(true);
        // clear removes everything drawn before, so only one car marker is on the map at any time.
        map.clear();
        Marker marker = map.addMarker(options);
        // A null direction becomes "0", giving a rotation of 360; "90" gives 270. A non-numeric
        // direction makes Float.parseFloat throw.
        String angle = body.getDIRECTION() != null ? body.getDIRECTION() : "0";
        marker.setRotateAngle(360 - Float.parseFloat(angle));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial is recorded and sent to the settings dialog; an ordinary denial
        // does nothing, so the next checkLocationPermission shows the rationale again.
        if (EasyPermissions.somePermissionPermanentlyDenied(HomeFragment.this, Arrays.asList(LOCATION_PERMISSIONS))) {
            Hawk.put(PERMANENTLY_DENIED_LOCATION_KEY, true);
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限申请")
                    .setRationale("无定位权限将无法使用定位、签到功能。")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Clearing the flag lets a later revocation go through the rationale path again; the rest
        // repeats the once-a-day sign-in prompt from the delayed check in setupViews.
        Hawk.put(PERMANENTLY_DENIED_LOCATION_KEY, false);
        if (AppSession.isUserSigned() || AppSession.isSignedInToday()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        SignInDialogFragment.showDialog(getChildFragmentManager());
        AppSession.markSignedInToday();
    }

    private void chooseMapApp() {
        // No installed map shows a toast, exactly one navigates directly, and more show a bottom
        // list whose position indexes into the same list.
        List<String> data = MapNavigator.listInstalledMaps(getContext());
        if (data.size() <= 0) {
            ToastUtils.showShort("未找到地图应用");
        } else if (data.size() == 1) {
            //只安装了一个地图应用程序
            navigateWithMap(data.get(0));
        } else {
            //安装了多个地图应该选择
            BottomPopFragment.show(getChildFragmentManager(),
                    data,
                    (view, item, position) -> navigateWithMap(data.get(position)));
        }
    }
}
