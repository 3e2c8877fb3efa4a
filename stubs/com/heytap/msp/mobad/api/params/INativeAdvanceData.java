/* Stand-in for the ad SDK's native-ad material, which can't be had here. */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface INativeAdvanceData {

    boolean isAdValid();

    String getTitle();

    String getDesc();

    String getClickBnText();

    List<INativeAdFile> getImgFiles();

    INativeAdFile getLogoFile();

    void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews);
}
