/*
 * Stand-in for the ad SDK's interstitial, which can't be had here. A load answers onAdReady, or
 * onAdFailed without a network; showing it only logs and answers onAdShow.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {

    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(activity, "InterstitialAd " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdNetwork.NO_NETWORK, AdNetwork.NO_NETWORK_MSG);
            }
        });
    }

    public void showAd() {
        Log.i(AdNetwork.TAG, "InterstitialAd " + posId + " showAd");
        AdNetwork.post("InterstitialAd " + posId + " onAdShow", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }
}
