/*
 * Stand-in for the game-center (sign-in) SDK, which can't be had here. Sign-in, the verified info
 * and the version query always succeed; each answer is posted to the main thread, never made
 * inside the call. The exit dialog is a real AlertDialog. Each call logs one line.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {

    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(Context context, ApiCallback callback) {
        Log.i(TAG, "doLogin");
        answer(callback, "{\"player\":\"guest\",\"signedIn\":true}");
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        Log.i(TAG, "doGetVerifiedInfo");
        answer(callback, "18");
    }

    public void getNewestVersionCode(ApiCallback callback) {
        Log.i(TAG, "getNewestVersionCode");
        answer(callback, "1");
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        Log.i(TAG, "onExit");
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "exitGame");
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }

    private void answer(final ApiCallback callback, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onSuccess " + msg);
                callback.onSuccess(msg);
            }
        });
    }
}
