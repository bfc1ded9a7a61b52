/*
 * A dialog for the daily sign-in. Once its view exists it creates the presenter, shows the signed
 * or unsigned panel from AppSession and runs a one-shot AMap location that fills longitude,
 * latitude and address. Tapping the location opens MapPoiActivity, and the picked point replaces
 * those three fields. Tapping the sign-in button sends them through the presenter. Both actions
 * require all three fields to be set, and on success an EVENT_SIGN_IN_SUCCEED event is posted on
 * RxBus.
 */
package com.telleren.gpscustomer.bll.signin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.telleren.appbase.app.App;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.DialogSigninBinding;
import com.telleren.gpscustomer.util.AppSession;

public class SignInDialogFragment extends DialogFragment implements View.OnClickListener, SignInContract.SignInView {
    /**
     * These three keys also serve MapPoiActivity, for both its launch extras and its reply.
     */
    public static final String EXTRA_LON = "signLon";
    public static final String EXTRA_LAT = "signLat";
    public static final String EXTRA_ADDRESS = "signAddress";
    /**
     * Event string posted on RxBus after a successful sign-in, for listeners outside this dialog.
     */
    public static final String EVENT_SIGN_IN_SUCCEED = "SignInTodaySucceed";
    private DialogSigninBinding binding;
    private SignInPresenterImpl presenter;
    private double longitude;
    private double latitude;
    private String address;
    /**
     * Created lazily in startLocating and destroyed and nulled in onDestroyView, so a recreated
     * view builds a fresh client.
     */
    private AMapLocationClient locationClient;

    public SignInDialogFragment() {

    }

    public static void showDialog(FragmentManager manager) {
        SignInDialogFragment dialog = new SignInDialogFragment();
        dialog.show(manager, null);
    }

    private void startLocating() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(App.getAppContext());
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a single fix with a reverse-geocoded address, so the callback delivers one
        // result rather than a stream.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        if (locationClient != null) {
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
        locationClient.setLocationListener(aMapLocation -> {
            // Error code 0 means success, and the fix overwrites the shared fields; on failure the
            // fields keep their earlier values, which are 0 and null on first use, so the click
            // checks still block both actions.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                address = aMapLocation.getAddress();
                binding.tvLocation.setText(address);
            } else {
                //定位失败
                Logger.d("aMapLocation:" + aMapLocation.getErrorCode());
                binding.tvLocation.setText(R.string.location_err);
            }

        });
    }

    /**
     * Called from onViewCreated once the binding and presenter exist, and the listeners here rely
     * on both.
     */
    private void initView() {
        binding.ivClose.setOnClickListener(this);
        binding.btnSignIn.setOnClickListener(this);
        binding.tvLocationTitle.setOnClickListener(this);
        binding.tvLocation.setOnClickListener(this);
        // Panels reflect the session's signed state before locating begins.
        updateSignInState();
        binding.tvLocation.setText("定位中...");
        startLocating();
    }

    @Override
    public void showSignInReady() {
        binding.btnSignIn.setText("立即签到");
    }

    @Override
    public void showSigning() {
        binding.btnSignIn.setText("签到中...");
    }

    @Override
    public void onSignInSucceeded() {
        // Re-reads AppSession, which the presenter has already marked as signed, so the success
        // panel replaces the sign-in panel.
        updateSignInState();
        RxBus.getInstance().post(EVENT_SIGN_IN_SUCCEED);
    }

    @Override
    public void updateSignInState() {
        // True hides the sign-in panel and shows the success panel, and false does the opposite.
        boolean userSigned = AppSession.isUserSigned();
        binding.rlSignIn.setVisibility(userSigned ? View.GONE : View.VISIBLE);
        binding.rlSignInSucceed.setVisibility(userSigned ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's custom code is accepted, so leaving the picker with back gives a
        // different code and keeps the current fields.
        if (requestCode == MapPoiActivity.REQUEST_POI && resultCode == MapPoiActivity.RESULT_POI_PICKED) {
            longitude = data.getDoubleExtra(SignInDialogFragment.EXTRA_LON, 0);
            latitude = data.getDoubleExtra(SignInDialogFragment.EXTRA_LAT, 0);
            address = data.getStringExtra(SignInDialogFragment.EXTRA_ADDRESS);
            binding.tvLocation.setText(address);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_location_title:
            case R.id.tv_location:
                // Zero counts as no fix, so a coordinate of exactly 0 on either axis also blocks;
                // for example latitude 0 with longitude 116 shows the toast.
                if (latitude != 0 && longitude != 0 && !TextUtils.isEmpty(address)) {
                    MapPoiActivity.startPoiPicker(this, longitude, latitude, address);

                } else {
                    ToastUtils.showShort("请先获取定位信息");
                }
                break;
            case R.id.btn_signIn:
                if (latitude != 0 && longitude != 0 && !TextUtils.isEmpty(address)) {
                    // The coordinates are sent as String.valueOf of the doubles, so 116.397
                    // becomes "116.397".
                    presenter.signIn(String.valueOf(longitude), String.valueOf(latitude), address);
                } else {
                    ToastUtils.showShort("请先获取定位信息");
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless dialog with a custom style; setStyle takes effect only when called before
        // the dialog is created, as here in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.custom_dlg);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached to the container, because the dialog fragment places the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_signin, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Null-checked because the presenter is created only in onViewCreated.
        if (null != presenter) {
            presenter.stop();
        }
        // 停止并释放定位, 新的视图会重新定位
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps outside the dialog no longer dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        // A new presenter for each view, paired with the stop call in onDestroyView.
        presenter = new SignInPresenterImpl(this);
        initView();

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }


}
