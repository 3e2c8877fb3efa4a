/*
 * Stand-in for the ad SDK's reward video, which can't be had here. A load answers onAdSuccess, or
 * onAdFailed without a network; showing it plays nothing and answers start, reward, complete and
 * close in that order.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        AdNetwork.load(context, "RewardVideoAd " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdSuccess();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdNetwork.NO_NETWORK_MSG);
            }
        });
    }

    public void showAd() {
        Log.i(AdNetwork.TAG, "RewardVideoAd " + posId + " showAd");
        AdNetwork.post("RewardVideoAd " + posId + " onReward", new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onReward();
                listener.onVideoPlayComplete();
                listener.onVideoPlayClose(0);
            }
        });
    }
}
