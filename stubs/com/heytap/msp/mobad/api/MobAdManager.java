/* Stand-in for the ad SDK's manager, which can't be had here: init and exit only log. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        Log.i("MobAd", "init " + appId);
    }

    public void exit(Context context) {
        Log.i("MobAd", "exit");
    }
}
