/* Stand-in for the game-center SDK's exit callback, which can't be had here. */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}
