/*
 * Application class that keeps the process-wide context and its own instance in static fields and
 * starts the location service, map SDK, router, toast helper, analytics and push SDKs in onCreate.
 * Other code reaches them through getContext and getInstance, which return null until onCreate has
 * run.
 */
package com.sz.shdwxb;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.sz.shdwxb.service.LocationService;
import com.sz.shdwxb.utils.AppInfoUtils;
import com.sz.shdwxb.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {

    private static volatile Context context;
    private static App app;
    public LocationService locationService;

    public static Context getContext() {
        return context;
    }

    public static App getInstance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate, so classes in secondary dex files can be loaded
        // during SDK setup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The context is assigned only once. AppInfoUtils must be initialised before UMConfigure,
        // which reads its metadata keys.
        if (context == null) {
            context = this;
        }
        AppInfoUtils.init(context);
        locationService = new LocationService(context);
        initMap();
        ARouter.init(App.this);
        ToastUtils.init(context);
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }


    private void initMap() {
        try {
            // If initialising with the application context throws, it retries with this
            // Application, then sets GCJ-02 as the map coordinate type once either attempt
            // succeeds.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }
}
