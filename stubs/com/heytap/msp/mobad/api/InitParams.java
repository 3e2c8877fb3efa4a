/* Stand-in for the ad SDK's init parameters, which can't be had here. */
package com.heytap.msp.mobad.api;

public class InitParams {

    public static class Builder {

        public InitParams build() {
            return new InitParams();
        }
    }
}
