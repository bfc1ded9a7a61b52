/*
 * Shows the sign-in status banner and up to three recent sign-ins taken from a daily report body.
 * newInstance puts the body into the arguments as a Serializable, and onCreate reads it back.
 * After initViews has looked up the rows, onViewCreated calls bindSignInfo to fill them. A null
 * body or a missing sign-in list leaves the layout as inflated, which is how the placeholder
 * instance appears.
 */
package com.telleren.gpscustomer.bll.data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.DateUtils;
import com.telleren.gpscustomer.model.DailyInfoBean;

import java.util.List;

public class SignInFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read by onCreate.
     */
    private static final String DAILY_INFO_KEY = "dailyInfo";
    private static final String PARAM2_KEY = "param2";

    private DailyInfoBean.BodyBean body;
    private String param2;

    private View rootView;

    private TextView checkMoreButton;
    private TextView sign1Time;
    private TextView sign1Location;
    private LinearLayout sign1Layout;
    private TextView sign2Time;
    private TextView sign2Location;
    private LinearLayout sign2Layout;
    private TextView sign3Time;
    private TextView sign3Location;
    private LinearLayout sign3Layout;
    private TextView signStatusView;

    /**
     * Taken from body in bindSignInfo; the list order decides which row each entry fills.
     */
    private List<DailyInfoBean.BodyBean.Last3SignInInfoBean> last3SignInfos;
    private FrameLayout container;

    public SignInFragment() {
    }

    /**
     * putSerializable requires BodyBean to be Serializable; a null body gives the placeholder with
     * no sign-in rows filled.
     */
    public static SignInFragment newInstance(DailyInfoBean.BodyBean body, String param2) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putSerializable(DAILY_INFO_KEY, body);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts the month and day on the first line and the time of day on the second, both formatted
     * by DateUtils from the same sign date string.
     */
    private String formatSignText(String date) {
        return DateUtils.formatMonthDay(date) + "\n" + DateUtils.formatTimeOfDay(date);
    }

    private void bindSignInfo() {
        // The placeholder instance has a null body, so nothing is bound until the parent replaces
        // this fragment.
        if (body == null) {
            Logger.d("mBody == null");
            return;
        }
        last3SignInfos = body.last3SignInInfo;
        if (last3SignInfos == null) {
            Logger.e("mLast3SignInInfo == null");
            return;
        }

        // The banner shows whether the current session user has signed in, not anything in body.
        if (AppSession.isUserSigned()) {
            signStatusView.setBackgroundResource(R.drawable.banner_signin);
        } else {
            signStatusView.setBackgroundResource(R.drawable.banner_sign);
        }
        // Each case makes rows 1 to size visible and fills them in list order; a size of 0 or more
        // than 3 changes no row.
        int size = last3SignInfos.size();
        switch (size) {
            case 1:
                // With one entry only the first row is shown, filled from index 0.
                DailyInfoBean.BodyBean.Last3SignInInfoBean sign1 = last3SignInfos.get(0);
                sign1Layout.setVisibility(View.VISIBLE);
                sign1Time.setText(formatSignText(sign1.SignDate));
                sign1Location.setText(sign1.SignAddress);
                break;
            case 2:
                // With two entries rows one and two take indexes 0 and 1.
                DailyInfoBean.BodyBean.Last3SignInInfoBean sign11 = last3SignInfos.get(0);
                DailyInfoBean.BodyBean.Last3SignInInfoBean sign21 = last3SignInfos.get(1);
                sign1Layout.setVisibility(View.VISIBLE);
                sign2Layout.setVisibility(View.VISIBLE);
                sign1Time.setText(formatSignText(sign11.SignDate));
                sign1Location.setText(sign11.SignAddress);
                sign2Time.setText(formatSignText(sign21.SignDate));
                sign2Location.setText(sign21.SignAddress);
                break;
            case 3:
                // With three entries all three rows are filled from indexes 0, 1 and 2.
                DailyInfoBean.BodyBean.Last3SignInInfoBean sign12 = last3SignInfos.get(0);
                DailyInfoBean.BodyBean.Last3SignInInfoBean sign22 = last3SignInfos.get(1);
                DailyInfoBean.BodyBean.Last3SignInInfoBean sign31 = last3SignInfos.get(2);
                sign1Layout.setVisibility(View.VISIBLE);
                sign2Layout.setVisibility(View.VISIBLE);
                sign3Layout.setVisibility(View.VISIBLE);
                sign1Time.setText(formatSignText(sign12.SignDate));
                sign1Location.setText(sign12.SignAddress);
                sign2Time.setText(formatSignText(sign22.SignDate));
                sign2Location.setText(sign22.SignAddress);
                sign3Time.setText(formatSignText(sign31.SignDate));
                sign3Location.setText(sign31.SignAddress);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the "check more" text has an action here, a short toast.
            case R.id.tv_check_more:
                ToastUtils.showShort("查看更多");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set by newInstance; a fragment built any other way keeps body null and
        // binds nothing.
        if (getArguments() != null) {
            body = (DailyInfoBean.BodyBean) getArguments().getSerializable(DAILY_INFO_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_sign, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must wait until initViews has assigned every row view, because bindSignInfo
        // writes to them directly.
        bindSignInfo();
    }

    private void initViews(View rootView) {
        // The time and location texts of each row also use this fragment as their click listener.
        checkMoreButton = rootView.findViewById(R.id.tv_check_more);
        checkMoreButton.setOnClickListener(this);

        sign1Time = rootView.findViewById(R.id.tv_sign1_time);
        sign1Time.setOnClickListener(this);

        sign1Location = rootView.findViewById(R.id.tv_sign1_loc);
        sign1Location.setOnClickListener(this);

        sign1Layout = rootView.findViewById(R.id.ll_sign1);

        sign2Time = rootView.findViewById(R.id.tv_sign2_time);
        sign2Time.setOnClickListener(this);

        sign2Location = rootView.findViewById(R.id.tv_sign2_loc);
        sign2Location.setOnClickListener(this);

        sign2Layout = rootView.findViewById(R.id.ll_sign2);

        sign3Time = rootView.findViewById(R.id.tv_sign3_time);
        sign3Time.setOnClickListener(this);

        sign3Location = rootView.findViewById(R.id.tv_sign3_loc);
        sign3Location.setOnClickListener(this);

        sign3Layout = rootView.findViewById(R.id.ll_sign3);
        // Background of the status banner chosen in bindSignInfo.
        signStatusView = rootView.findViewById(R.id.tv_sign_status);
        container = rootView.findViewById(R.id.fl_container);
    }
}
