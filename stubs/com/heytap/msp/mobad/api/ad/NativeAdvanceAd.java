/*
 * Stand-in for the ad SDK's native ad, which can't be had here. A load answers onAdSuccess with
 * one ad, or onAdFailed without a network. The ad's pictures are drawable:// URLs naming Android's
 * own drawables, so nothing is fetched.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {

    private final Context context;
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(context, "NativeAdvanceAd " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdSuccess(Collections.<INativeAdvanceData>singletonList(new Data()));
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdNetwork.NO_NETWORK, AdNetwork.NO_NETWORK_MSG);
            }
        });
    }

    public void destroyAd() {
        Log.i(AdNetwork.TAG, "NativeAdvanceAd " + posId + " destroyAd");
    }

    private static INativeAdFile file(final int drawable) {
        return new INativeAdFile() {
            @Override
            public String getUrl() {
                return "drawable://" + drawable;
            }
        };
    }

    private class Data implements INativeAdvanceData {

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return "试玩新游戏";
        }

        @Override
        public String getDesc() {
            return "一款轻松有趣的休闲小游戏";
        }

        @Override
        public String getClickBnText() {
            return "立即下载";
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file(android.R.drawable.ic_menu_gallery));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file(android.R.drawable.ic_dialog_info);
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(AdNetwork.TAG, "NativeAdvanceAd " + posId + " click");
                    }
                });
            }
        }
    }
}
