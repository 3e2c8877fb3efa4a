/* Stand-in for the ad SDK's native-ad picture file, which can't be had here. */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {

    String getUrl();
}
