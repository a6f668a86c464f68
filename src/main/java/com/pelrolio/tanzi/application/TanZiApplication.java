/*
 * Application subclass that sets up the app's services at startup and passes device location to a
 * LocationRegistrar. onCreate first runs the parent's setup, which starts location delivery, then
 * initialises the database manager, the HTTP request manager with the version name, push and
 * analytics, and the static DaoMaster. It then builds a PushLocationRegistrar and registers it
 * only when the network is available. Later fixes from the parent's listener arrive in
 * onLocationUpdate, which forwards them to the registrar under the same network check.
 */
package com.pelrolio.tanzi.application;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.http.RequestManager;
import com.pelrolio.library.ui.base.UiCache;
import com.pelrolio.library.util.Logger;
import com.pelrolio.tanzi.data.DaoMaster;
import com.pelrolio.tanzi.database.DatabaseManager;
import com.pelrolio.tanzi.location.LocationRegistrar;
import com.pelrolio.tanzi.location.impl.PushLocationRegistrar;
import com.pelrolio.tanzi.util.AppInfoUtils;
import com.pelrolio.tanzi.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public class TanZiApplication extends LocationBasedApplication {

    private static String baseUrl = "http://mobile2.example/";

    /**
     * Set in onCreate and null before that, so getInstance returns null if called before the
     * application is created.
     */
    private static DaoMaster instance = null;

    private LocationRegistrar locationRegistrar;

    public static DaoMaster getInstance() {
        return instance;
    }

    /**
     * Returns a format template rather than a finished address: String.format(getApiUrl(), "news")
     * puts news in place of %s, after baseUrl and api2/.
     */
    public static String getApiUrl() {
        return baseUrl + "api2/%s";
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
    }

    private void initUmeng() {
        MobclickAgent.setDebugMode(false);
    }

    /**
     * Clears the shared UI cache and then asks the VM to collect garbage; System.gc is only a
     * request.
     */
    public void releaseMemory() {
        UiCache.getInstance().clear();
        System.gc();
    }

    @Override
    public void onCreate() {
        Logger.debug("JPush", "[TanZiApplication] onCreate channel = " +
                AppInfoUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL"));
        super.onCreate();
        DatabaseManager.init(getApplicationContext());
        RequestManager.getInstance().init(this, AppInfoUtils.getVersionName(this));
        initJPush();
        initUmeng();
        instance = DaoMaster.create(getApplicationContext());
        locationRegistrar = new PushLocationRegistrar(getApplicationContext());
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            locationRegistrar.register();
        } else {
            Log.w("JPush", "No network connection so not register location!");
        }
    }

    @Override
    public void onLocationUpdate(double longitude, double latitude) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // super.onCreate starts location updates before locationRegistrar is assigned, so a
            // fix that arrives in that gap finds it null and is dropped.
            if (locationRegistrar != null) {
                Log.d("JPush", "Register location longitude = " + longitude
                        + " latitude = " + latitude);
                locationRegistrar.updateLocation(longitude, latitude );
            }
        } else {
            Log.w("JPush", "No network connection so not register location!");
        }
    }
}
