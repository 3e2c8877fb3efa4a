/* Stand-in for the ad SDK's interstitial listener, which can't be had here. */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {

    void onAdReady();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick();

    void onAdClose();
}
