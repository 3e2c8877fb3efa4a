/*
 * Stand-in for the ad SDK's banner, which can't be had here. Its view is a solid strip with the
 * word 广告; a load answers onAdReady then onAdShow, or onAdFailed without a network.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {

    private final Activity activity;
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
        adView = new TextView(activity);
        adView.setText("广告");
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
        adView.setGravity(Gravity.CENTER);
        adView.setMinWidth((int) (320 * activity.getResources().getDisplayMetrics().density));
        adView.setPadding(0, 16, 0, 16);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        AdNetwork.load(activity, "BannerAd " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdNetwork.NO_NETWORK, AdNetwork.NO_NETWORK_MSG);
            }
        });
    }
}
