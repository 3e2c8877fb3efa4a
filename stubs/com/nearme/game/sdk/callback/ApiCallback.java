/* Stand-in for the game-center SDK's answer callback, which can't be had here. */
package com.nearme.game.sdk.callback;

public interface ApiCallback {

    void onSuccess(String msg);

    void onFailure(String msg, int code);
}
