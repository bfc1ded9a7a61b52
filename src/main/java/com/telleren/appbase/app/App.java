/*
 * Keeps the application context in a static field for code that has no Context, then on launch
 * sets up logging, Hawk storage and the default pull-to-refresh header. The static getters return
 * null until onCreate has run, so callers must not use them earlier.
 */
package com.telleren.appbase.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.telleren.appbase.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class App extends Application {


    /**
     * Holds the application context, which lives for the whole process, so keeping it static does
     * not hold on to any Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * 获取APP上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 获取APP实例
     */
    public static App getInstance() {
        // The cast relies on the stored application context being this App object.
        return (App) appContext;
    }

    /**
     * 初始化日志库
     */
    private void initLogger() {
        PrettyFormatStrategy settings = PrettyFormatStrategy.newBuilder().build();
        Logger.addLogAdapter(new AndroidLogAdapter(settings) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every log line is kept or dropped by AppConfig.DEBUG alone, whatever its
                // priority and tag; with DEBUG false nothing is printed.
                return AppConfig.DEBUG;
            }
        });
    }

    private void initRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
                                                              @NonNull
                                                              @Override
                                                              public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                                                                  // Runs for each refresh layout that needs a header:
                                                                  // the drag follows the finger one to one, and the
                                                                  // content stays in place while the header shows.
                                                                  layout.setDragRate(1f);
                                                                  layout.setHeaderHeight(100);
                                                                  layout.setEnableHeaderTranslationContent(false);
                                                                  // The colour comes from this App's resources rather
                                                                  // than from the passed context.
                                                                  return new MaterialHeader(context).setColorSchemeColors(new int[]{getResources().getColor(R.color.colorAccent)});
                                                              }
                                                          }
        );
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the init steps after it, and anything they trigger, can already reach
        // getAppContext.
        appContext = getApplicationContext();
        initLogger();
        Hawk.init(this).build();
        // 设置刷新头部
        initRefreshHeader();
    }
}
