/*
 * Part of the ad SDK stand-in: a load succeeds only while the device has a connected network, and
 * every answer is posted to the main thread, never made inside the call that asked for it.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class AdNetwork {

    static final String TAG = "MobAd";
    static final int NO_NETWORK = 10001;
    static final String NO_NETWORK_MSG = "no network";

    private AdNetwork() {
    }

    /** Logs the load, then posts onLoaded when the device has a connected network, else onFailed. */
    static void load(Context context, String ad, Runnable onLoaded, Runnable onFailed) {
        Log.i(TAG, ad + " loadAd");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            post(ad + " loaded", onLoaded);
        } else {
            post(ad + " failed", onFailed);
        }
    }

    static void post(final String answer, final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, answer);
                callback.run();
            }
        });
    }
}
