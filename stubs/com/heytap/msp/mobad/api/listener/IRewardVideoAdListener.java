/* Stand-in for the ad SDK's reward-video listener, which can't be had here. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {

    void onReward(Object... objects);

    void onVideoPlayComplete();

    void onAdSuccess();

    void onVideoPlayStart();

    void onVideoPlayClose(long playDuration);

    void onAdFailed(int code, String msg);

    void onAdClick(long width);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdFailed(String msg);

    void onVideoPlayError(String reason);
}
