/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: watches the
 * network and posts a NetStatusEvent on EventBus at each change; the library's base activity hands it
 * to handleNetStatus.
 */
package com.pelrolio.library.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

public final class NetStatusHelper {

    private static Context registeredFor;

    private NetStatusHelper() {
    }

    /** A change of the network: the ConnectivityManager type of the active network, -1 when offline. */
    public static class NetStatusEvent {
        public final int type;

        public NetStatusEvent(int type) {
            this.type = type;
        }
    }

    /** Starts watching, once per application. */
    public static synchronized void register(Context context) {
        Context app = context.getApplicationContext();
        if (app == registeredFor) {
            return;
        }
        registeredFor = app;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                EventBus.getDefault().post(new NetStatusEvent(info != null && info.isConnected() ? info.getType() : -1));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
