/*
 * Displays mileage values passed in as arguments on an arc progress bar, and opens weekly or
 * monthly report pages. newInstance stores today's, this month's and total miles in the arguments
 * bundle. onCreate reads them back, and onViewCreated draws the bar unless the instance is the -1
 * placeholder. Tapping the bar switches between today's and total miles. Tapping the week or month
 * text opens LinkWebActivity with a page URL built from the car id and the session user id.
 */
package com.telleren.gpscustomer.bll.data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.lifecycle.fragment.RxLoadingFragment;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.splash.LinkWebActivity;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.widget.ColorArcProgressBar;

public class MileageFragment extends RxLoadingFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String TOTAL_MILES_KEY = "totalMiles";
    private static final String MONTH_MILES_KEY = "monthMiles";
    private static final String TODAY_MILES_KEY = "todayMiles";

    private View rootView;

    private ColorArcProgressBar progressBar;
    private TextView weekButton;
    private TextView monthButton;

    private float todayMiles;
    private float monthMiles;
    private float totalMiles;

    /**
     * False by default, so a new instance first shows today's miles; every reload creates a new
     * instance and resets it to today's.
     */
    private boolean showTotal;

    public MileageFragment() {
    }

    public static MileageFragment newInstance(float todayMiles, float monthMiles, float totalMiles) {
        MileageFragment fragment = new MileageFragment();
        Bundle args = new Bundle();
        args.putFloat(TODAY_MILES_KEY, todayMiles);
        args.putFloat(MONTH_MILES_KEY, monthMiles);
        args.putFloat(TOTAL_MILES_KEY, totalMiles);
        fragment.setArguments(args);
        return fragment;
    }

    // -1 marks the placeholder instance created before the data has loaded
    private void refreshIfLoaded() {
        // -1 is stored exactly as a float, so this equality test reliably detects the placeholder
        // created with newInstance(-1, -1, -1).
        if (todayMiles != -1) {
            updateProgressBar();
        }
    }

    private void updateProgressBar() {
        // The bar's maximum and current value are both set to the chosen mileage figure.
        if (showTotal) {
            progressBar.setTitle("总里程");
            progressBar.setMaxValues(totalMiles);
            progressBar.setCurrentValues(totalMiles);
        } else {
            progressBar.setTitle("今日里程");
            progressBar.setMaxValues(todayMiles);
            progressBar.setCurrentValues(todayMiles);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_week:
                // The car id comes from the signed-in user's info and goes into the report page
                // query together with the session user id.
                int carId = RequestSigner.getUserInfo().getCARID();
                String url = "http://reports.example:9820/custormGpsApp/src/html/data/week.html?" +
                        "carID=" + carId + "&" +
                        "userID=" + AppSession.getUserId();
                // Opens the weekly report page in LinkWebActivity with a title for the web screen.
                LinkWebActivity.start(getActivity(), url, "我的周报");
                break;
            case R.id.tv_month:
                int monthCarId = RequestSigner.getUserInfo().getCARID();
                String monthUrl = "http://reports.example:9820/custormGpsApp/src/html/data/mouth.html?" +
                        "carID=" + monthCarId + "&" +
                        "userID=" + AppSession.getUserId();
                // Same as the weekly case but opens the monthly page with its own title.
                LinkWebActivity.start(getActivity(), monthUrl, "我的月报");
                break;
            case R.id.bar_day:
                // Flips between total and today's miles and redraws the bar at once.
                showTotal = !showTotal;
                updateProgressBar();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three values stay at 0, so refreshIfLoaded would draw zeros rather
        // than treat the instance as a placeholder.
        if (getArguments() != null) {
            todayMiles = getArguments().getFloat(TODAY_MILES_KEY);
            monthMiles = getArguments().getFloat(MONTH_MILES_KEY);
            totalMiles = getArguments().getFloat(TOTAL_MILES_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_report, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initViews has assigned progressBar, which updateProgressBar needs.
        refreshIfLoaded();
    }

    private void initViews(View rootView) {
        weekButton = rootView.findViewById(R.id.tv_week);
        weekButton.setOnClickListener(this);

        monthButton = rootView.findViewById(R.id.tv_month);
        monthButton.setOnClickListener(this);

        progressBar = rootView.findViewById(R.id.bar_day);
        progressBar.setOnClickListener(this);
    }
}
