/*
 * Shows a daily driving report made of three child fragments: mileage, recent sign-ins and a
 * chart. The report is fetched on view creation, on pull-to-refresh and when a sign-in event
 * arrives. initialize first adds placeholder children, then loadDailyInfo starts a single tracked
 * request. On success, replaceChildFragments swaps in new children built from the response body. A
 * user-info refresh message only sets needsRefresh, and onResume turns that into a pull-to-refresh
 * that ends up in loadDailyInfo again.
 */
package com.telleren.gpscustomer.bll.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.lifecycle.fragment.RxLoadingFragment;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.DailyInfoBean;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.bll.main.MainPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class DataFragment extends RxLoadingFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * Assigned in initViews; onFinish still null-checks it before stopping the refresh spinner.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Body of the latest successful response; it is written just before replaceChildFragments
     * reads it.
     */
    private DailyInfoBean.BodyBean reportBody;
    /**
     * Holds the request most recently started by loadDailyInfo; onDestroyView and the next load
     * cancel it.
     */
    private Call<DailyInfoBean> dailyCall;
    /**
     * Created in initialize before the first load, because loadDailyInfo formats today's date with
     * it.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Set by the user-info bus message and cleared in onResume once it has been used.
     */
    private boolean needsRefresh = false;

    private void loadDailyInfo() {
        // The date is formatted fresh on each call, so a refresh after midnight asks for the new
        // day.
        // 先取消上一次未完成的请求, 由这次加载取代
        if (dailyCall != null) {
            dailyCall.cancel();
        }
        // The request carries the device IMEI, today's date as a zero-padded year-month-day
        // string, and the session user id.
        dailyCall = ServiceFactory.createAppApi().getDailyInfo(
                RequestSigner.getUserInfo().getIMEI(),
                dateFormat.format(new Date()),
                AppSession.getUserId());

        // 每次加载先取消上一次, 所以 onDestroyView 取消的 dailyCall 是唯一未完成的请求
        dailyCall.enqueue(new ResponseCallback<DailyInfoBean>() {

            @Override
            public void onRequestSuccess(Call<DailyInfoBean> call, Response<DailyInfoBean> response,
                                         DailyInfoBean data) {
                // Stores the body before rebuilding the children, since replaceChildFragments
                // takes all its values from reportBody.
                reportBody = data.body;
                replaceChildFragments();
            }

            @Override
            public void onRequestError(Call<DailyInfoBean> call, Throwable t) {
            }

            @Override
            public void onFinish() {
                // Hides the loading view shown by initialize and stops any pull-to-refresh
                // animation in progress.
                hideLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    public DataFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     */
    public static DataFragment newInstance() {
        return new DataFragment();
    }

    /**
     * dateFormat must be assigned before loadDailyInfo runs, or formatting the request date would
     * fail.
     */
    private void initialize() {
        addChildFragments();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        showDefaultLoading();
        loadDailyInfo();
    }

    /**
     * Placeholders use -1 miles and a null body, so MileageFragment and SignInFragment skip
     * binding until real data replaces them.
     */
    private void addChildFragments() {
        // 视图重建时子Fragment仍在, 不再叠加占位
        if (getChildFragmentManager().findFragmentById(R.id.fl_report) != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_report, MileageFragment.newInstance(-1, -1, -1));
        transaction.add(R.id.cv_sign, SignInFragment.newInstance(null, ""));
        transaction.add(R.id.cv_chart, DailyInfoChartFragment.newInstance(null,
                ""));
        transaction.commit();
    }

    /**
     * Builds new instances rather than updating the current ones, so each child binds from its
     * arguments in its own onCreate and onViewCreated.
     */
    private void replaceChildFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_report, MileageFragment.newInstance(
                reportBody.todayMiles, reportBody.monthMiles, reportBody.totalMiles));
        transaction.replace(R.id.cv_sign, SignInFragment.newInstance(reportBody, ""));
        transaction.replace(R.id.cv_chart, DailyInfoChartFragment.newInstance(reportBody, "")
        );
        // commitAllowingStateLoss does not throw when the response arrives after the fragment
        // state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_data, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending report request when the view goes away.
        if (dailyCall != null) {
            dailyCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // autoRefresh starts a refresh that reaches onRefresh through the listener registered
            // in initViews.
            refreshLayout.autoRefresh();
            needsRefresh = false;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();

        // The subscription is disposed at DESTROY_VIEW, so each created view has exactly one
        // subscriber.
        RxBus.getInstance().toObservable(String.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(message -> {
                    if ("SignInTodaySucceed".equals(message)) {
                        // A completed sign-in reloads right away, so the sign-in list and status
                        // banner update.
                        loadDailyInfo();
                    } else if (MainPresenter.USER_INFO_REFRESH_ACTION.equals(message)) {
                        // Only sets a flag here; the reload waits until the fragment resumes.
                        needsRefresh = true;
                    }
                });
    }

    private void initViews(View rootView) {
        TextView titleView = rootView.findViewById(R.id.tv_title);
        ImageView rightButton = rootView.findViewById(R.id.iv_toolbar_right);
        rightButton.setOnClickListener(this);
        ImageView backButton = rootView.findViewById(R.id.iv_toolbar_back);

        // Sets the screen title and hides the back arrow.
        titleView.setText("数据");
        backButton.setVisibility(View.GONE);

        // data content
        refreshLayout = rootView.findViewById(R.id.srl_data);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Pull-to-refresh reuses the same load path, which cancels any request still running.
        loadDailyInfo();
    }
}
