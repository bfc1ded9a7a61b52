package com.telleren.appbase.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import c.d.b.a_2;
import c.d.b.j;
import c.d.b.l;

import com.telleren.appbase.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.e_2;
import com.scwang.smartrefresh.layout.b.h_2;

public class App extends Application {


    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * 获取APP上下文
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 初始化日志库
     */
    private void initLogger() {
        l settings = l.a().a();
        j.a(new a_2(settings) {
            @Override
            public boolean a(int priority, String tag) {
                return AppConfig.DEBUG;
            }
        });
    }

    private void initRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new b_2() {
                                                              @NonNull
                                                              @Override
                                                              public e_2 a(Context context, h_2 layout) {
                                                                  layout.f(1f);
                                                                  layout.b(100);
                                                                  layout.m(false);
                                                                  return new MaterialHeader(context).a(new int[]{getResources().getColor(R.color.colorAccent)});
                                                              }
                                                          }
        );
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initLogger();
        c.d.a.h_2.a(this).a();
        // 设置刷新头部
        initRefreshHeader();
    }
}
