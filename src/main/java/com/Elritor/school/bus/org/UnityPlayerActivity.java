/*
 * Hosts the Unity player as the activity's whole content view and forwards lifecycle, key, touch
 * and motion events to it, while wiring a game-center SDK and an ad SDK around the game. onCreate
 * starts login, verified-info and version requests, then posts a bottom banner on most days.
 * Public methods that this class never calls itself, such as Init, Video, ChaPing and TeshuCha,
 * act as entry points. They either set the shared reward code and load a reward video through
 * initData, or check the YuanshengShow flag and load a native ad through ShowYuansheng. Results go
 * back to Unity through UnitySendMessage. Boolean fields such as FullScreenisTrue, JiLiJiaZa,
 * timeover and YuanshengShow work as gates: code closes them, and one-shot Timer tasks or close
 * taps open them again.
 */
package com.Elritor.school.bus.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elritor.school.bus.org.privacyview.PrivacyPolicyActivity;
import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every ad view is layered over the UnityPlayer with addContentView; the player itself is never
 * replaced as the content view.
 */
public class UnityPlayerActivity extends Activity {


    /**
     * Created in onCreate; every lifecycle and input override below dereferences it, so none of
     * them can run safely before onCreate assigns it.
     */
    protected UnityPlayer mUnityPlayer;
    public String TAG = "TAG";
    private AQuery mAQuery;
    private boolean panduan = false;
    private long startTime = 0;
    public UnityPlayerActivity act;
    /**
     * Holds a code picked by the caller of a reward video: 0 from GameVideoQiaoDao, 10 from
     * GameVideoSimple, or the parsed id from Video; GameVideo leaves the previous value in place.
     */
    private int rewardCode;
    /** The 30-second native-ad loop that Init starts; onDestroy cancels it. */
    private Timer loopTimer;
    public int QuanPingIndex;
    int iocc = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set; requesting it after
        // setContentView makes the window throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Passes the "unity" extra through the overridable hook and writes the result back under
        // the same key; with no override the value is unchanged, and null stays null.
        String command_line = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", command_line);
        // mActivity and act both refer to this instance; the ad and timer code posts UI work
        // through mActivity, so it has to be set before any of that runs.
        mActivity = this;
        act = this;

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Opens the gates again: full-screen and reward reloads allowed, and the two-minute
        // timeover not yet reached.
        timeover = false;
        FullScreenisTrue = true;
        JiLiJiaZa = true;
        yuanshenge = false;
        Login();
        shiming();
        UpDataGame();
        // GetTime gives yyyy-MM-dd, so the banner is skipped only when today's local date string
        // equals one of the two listed days; on every other day ShowBanner is posted to the UI
        // thread.
        if (GetTime().equals("2022-08-11") || GetTime().equals("2022-08-12")) {
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    ShowBanner();

                }
            });
        }


    }


    public void Login() {
        GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String msg, int code) {
                // A failed login calls Login again at once, so it keeps retrying with no count or
                // delay until the SDK reports success.
                Login();
            }
        });
    }

    public void UpDataGame() {
        // Both outcomes of the version query are ignored; nothing is stored or sent to Unity.
        GameCenterSDK.getInstance().getNewestVersionCode(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }


    public void shiming() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                try {
                    // The result is parsed only as a number check: a non-numeric string prints a
                    // stack trace, and the parsed value is discarded in either case.
                    Integer.parseInt(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replace the launch intent so later getIntent() calls see this one.
        setIntent(intent);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // Unity is stopped first, then Init's ad loop is cancelled and the native ad released if
        // either was ever created; mNativeAdvanceAd stays null until ShowYuansheng runs.
        mUnityPlayer.quit();

        if (loopTimer != null) {
            loopTimer.cancel();
        }

        if (mNativeAdvanceAd != null) {
            mNativeAdvanceAd.destroyAd();
        }
        super.onDestroy();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }


    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    // Trim Memory Unity
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the running-critical level is passed to Unity; lower trim levels reach the system
        // but not the player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Multiple-action events, which carry repeated or composed characters, go straight to
        // Unity; all other events take the normal path, which ends in onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }

        return super.dispatchKeyEvent(event);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to Unity, including the ups for keys whose downs onKeyDown consumes.
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Key-downs never reach Unity: volume keys step the music stream, back opens the SDK exit
     * dialog, and every other key is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //判断触发键
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            // Each press moves STREAM_MUSIC by one step and shows the system volume UI.
            case KeyEvent.KEYCODE_VOLUME_UP: // 增大音量
                //参数一:通道，参数2：调节值：1增大，-1减小，参数三：UI
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN: //减小音量
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK: //返回功能
                // Inside the back case this check always holds.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
                        @Override
                        public void exitGame() {   // 用户确定退出游戏
                            // A confirmed exit shuts the ad SDK down, finishes the activity and
                            // then ends the whole process right away.
                            MobAdManager.getInstance().exit(UnityPlayerActivity.this);//广告SDK退出
                            finish();
                            System.exit(0);
                        }
                    });
                }
                return true;

        }

        // Keys other than volume and back are also swallowed here.
        return true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    public UnityPlayerActivity mActivity;
    /**
     * True means a full-screen show is allowed; timer() sets it back to true one second after it
     * finds it false.
     */
    public boolean FullScreenisTrue;

    /**
     * Each call creates a new Timer. If the gate is closed, a one-shot task opens it after 1000
     * ms. If it is already open, the new timer is cancelled at once so its thread ends. Two calls
     * while closed schedule two tasks, and both only set true.
     */
    public void timer() {
        Timer timer = new Timer();
        if (!FullScreenisTrue) {
            timer.schedule(new TimerTask() {
                public void run() {
                    FullScreenisTrue = true;
                }

            }, 1 * 1000);
        } else {
            timer.cancel();
        }
    }

    /**
     * Gate for reloading a reward ad after a failure: the failure callback closes it and timer2
     * opens it after 2000 ms, so at most one automatic retry starts in each two-second window.
     */
    public boolean JiLiJiaZa;

    /**
     * Same pattern as timer(), applied to JiLiJiaZa with a 2000 ms delay.
     */
    public void timer2() {
        Timer timer = new Timer();
        if (!JiLiJiaZa) {
            timer.schedule(new TimerTask() {
                public void run() {
                    JiLiJiaZa = true;
                }

            }, 2 * 1000);
        } else {
            timer.cancel();
        }
    }


    /**
     * Turns true 120000 ms, or two minutes, after timerokbanner is called while it is false;
     * onCreate resets it to false.
     */
    private boolean timeover;

    /**
     * Each call builds its own Timer; while timeover is still false, repeated calls each schedule
     * one more task that sets it true.
     */
    public void timerokbanner() {
        Timer timer = new Timer();
        if (!timeover) {
            timer.schedule(new TimerTask() {
                public void run() {
                    timeover = true;
                }

            }, 120000);
        } else {
            timer.cancel();
        }
    }

    /**
     * Shows the SDK exit dialog. Only when the user confirms does it send QuitCallBack to the
     * AndroidObj object, after the ad SDK exit, leaving the actual exit to that receiver instead
     * of ending the process.
     */
    public void QuitM() {
        GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {

            @Override
            public void exitGame() {
                MobAdManager.getInstance().exit(UnityPlayerActivity.this);
                mUnityPlayer.UnitySendMessage("AndroidObj", "QuitCallBack", "");
            }
        });
    }

    public void Init() {
        // Acknowledges init to Canvas with "1" on every call; isFirst is cleared before the
        // location check, so the native-ad loop can be set up at most once per instance.
        mUnityPlayer.UnitySendMessage("Canvas", "InitCallBack", "1");
        if (isFirst) {
            isFirst = false;
            // Native() runs a blocking HTTP request on whatever thread called Init; the loop
            // starts when it returns true, which includes every network failure.
            if (Native()) {
                Log.e(TAG, "ShowYS:30s ");
                //间隔30秒执行一次 Timer定时任务
                loopTimer = new Timer();
                // First run after 30 s, then every 30 s with fixed delay on the timer's own
                // thread, until onDestroy cancels it. A tick requests the isHp native ad only
                // when YuanshengShow is true, and it clears the flag first, so a new request waits
                // until the previous ad is closed or fails to load.
                loopTimer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       Log.e(TAG, "run:开始循环执行+YuanshengShow " + YuanshengShow);
                                       // 这里是循环执行的内容
                                       if (YuanshengShow) {
                                           YuanshengShow = false;
                                           ShowYuansheng(true);
                                       }
                                   }
                               },
                        30 * 1000, 30 * 1000);
            }

        }

    }

    /**
     * OnPanelCha, ChaPing and InfoCha share this body: each requests the non-HP native ad only
     * when YuanshengShow is open and closes it first; otherwise the call only logs.
     */
    public void OnPanelCha() {
        Log.e(TAG, "OnPanelCha: ");
        Log.e(TAG, "run:开始循环执行+YuanshengShow " + YuanshengShow);
        if (YuanshengShow) {
            YuanshengShow = false;
            ShowYuansheng(false);
        }

    }

    /**
     * Same gate and effect as OnPanelCha.
     */
    public void ChaPing() {
        Log.e(TAG, "ChaPing: ");
        Log.e(TAG, "run:开始循环执行+YuanshengShow " + YuanshengShow);
        if (YuanshengShow) {
            YuanshengShow = false;
            ShowYuansheng(false);
        }

    }

    /**
     * Same gate and effect as OnPanelCha.
     */
    public void InfoCha() {
        Log.e(TAG, "InfoCha: ");
        Log.e(TAG, "run:开始循环执行+YuanshengShow " + YuanshengShow);
        if (YuanshengShow) {
            YuanshengShow = false;
            ShowYuansheng(false);
        }

    }

    public void GameVideo() {
        Log.e(TAG, "GameVideo: ");
        // initData builds and shows ad views, so it is always posted to the UI thread; rewardCode
        // is left as it was.
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                initData();
            }
        });
    }

    public void KeFu() {
        Log.e(TAG, "KeFu: ");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }

    public void YinSi() {
        Log.e(TAG, "YinSi: ");

        // The privacy screen opens as a separate activity above this one; onPause then pauses
        // Unity until this activity resumes.
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    /**
     * Decides from the device's IP location whether the native-ad loop may run. It reads data,
     * then province and city from the lookup JSON, and returns false when either equals a
     * noAdPlaces entry, true otherwise. For example, a city value equal to any noAdPlaces entry
     * gives false. A body without data reads as no province or city. An IOException returns true,
     * while malformed JSON is rethrown as an unchecked RuntimeException.
     * getAddress is called three times, so three separate requests are made, and only the second
     * response is parsed.
     */
    public boolean Native() {
        try {
            getAddress();
            String data = getString(getAddress(), "data");
            //获取当前ip的地址
            String province = data == null ? null : getString(data, "province");
            String cityname = data == null ? null : getString(data, "city");
            Log.e(TAG, "MoreGame: " + getAddress());
            Log.e(TAG, "MoreGame: " + province + "       " + cityname);
            // Calling equals on the noAdPlaces entry tolerates a null province or city, so a
            // missing field never matches and never blocks.
            for (String s : noAdPlaces) {
                if (s.equals(province) || s.equals(cityname)) {
                    Log.e(TAG, "Native: 不弹广告");

                    return false;

                }
            }
            Log.e(TAG, "Native: 弹广告");

            return true;
        } catch (IOException e) {
            return true;
        } catch (JSONException je) {
            throw new RuntimeException(je);
        }

    }

    /**
     * Names matched exactly, with no trimming or partial matching, against the lookup's province
     * and city.
     */
    String[] noAdPlaces = {"重庆", "广州市", "深圳市", "北京", "厦门市", "上海", "南京市", "东莞市", "杭州市", "西安市", "武汉市", "合肥市", "成都市", "广东省", "江苏省"};
    /**
     * Cleared by the first Init, so the location lookup and the 30-second loop happen once per
     * activity instance.
     */
    public boolean isFirst = true;

    /**
     * Reads the whole response body line by line into one string, dropping the line breaks. For a
     * 4xx or 5xx status, getInputStream throws an IOException, which Native treats as permission
     * to show ads.
     */
    private String getAddress() throws IOException {
        // The system property ipapi.url can point the lookup at another server.
        String uri = System.getProperty("ipapi.url", "https://ipapi.example/getIp");
        URL url = new URL(uri);
        InputStream is = url.openConnection().getInputStream();
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        BufferedReader br = new BufferedReader(isr);

        String line;
        StringBuffer sb = new StringBuffer();
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        br.close();
        isr.close();
        is.close();
        return sb.toString();
    }

    /**
     * Parses result again on every call and returns the named field as a string, or null when it
     * is absent. A nested object comes back as its JSON text, which is how Native can read data
     * first and then province from that text.
     */
    public String getString(String result, String ziduan) throws JSONException {
        JSONObject object = new JSONObject(result);
        Log.e(TAG, "getString: " + object);
        return object.optString(ziduan, null);
    }

    /**
     * Formats today in the device's default time zone as yyyy-MM-dd, the exact form that every
     * date comparison in this class uses.
     */
    public String GetTime() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public void KeFuMore() {
        Log.e(TAG, "KeFuMore: ");

    }

    public void GameVideoQiaoDao() {
        // Set before posting, so the value is already in place when the load starts.
        rewardCode = 0;
        mActivity.runOnUiThread(new Runnable() {

            public void run() {
                initData();
            }
        });

    }

    /**
     * Counts YinDaoChaPing calls only up to one: the first call is swallowed, and every later call
     * can show a native ad.
     */
    int yinDaoChaPingCalls = 0;

    public void YinDaoChaPing() {
        Log.e(TAG, "YinDaoChaPing: ");

        if (yinDaoChaPingCalls == 0) {
            yinDaoChaPingCalls++;
        } else {
            // After the first call, it shows the non-HP native ad unless today matches one of the
            // listed days. It neither checks nor clears YuanshengShow, so it can run while another
            // native ad is pending or visible.
            if (GetTime().equals("2022-08-04") || GetTime().equals("2022-08-01") || GetTime().equals("2022-07-29")) {
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        ShowYuansheng(false);

                    }
                });
            }


        }
    }

    public void GameVideoSimple() {
        rewardCode = 10;
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                initData();
            }
        });
    }

    public void Video(String id) {
        Log.e(TAG, "Video: ");
        // id must be a decimal integer string; anything else throws NumberFormatException before
        // any ad loads, and rewardCode keeps its old value.
        rewardCode = Integer.parseInt(id);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                initData();
            }
        });

    }

    public void TeshuCha() {
        Log.e(TAG, "TeshuCha: ");

        // Shows the non-HP native ad unless today is one of the three listed days; there is no
        // first-call skip and no YuanshengShow check.
        if (GetTime().equals("2022-08-04") || GetTime().equals("2022-08-05") || GetTime().equals("2022-07-29")) {
        } else {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    ShowYuansheng(false);

                }
            });
        }
    }

    public void LianXiKeFu() {
        // Shows a fixed contact text as a long toast; nothing is sent back to Unity.
        Toast.makeText(this, "客服QQ号码：123456789", Toast.LENGTH_LONG).show();

    }

    public void StartGameCha() {
        Log.e(TAG, "StartGameCha: ");
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                init();
            }
        });
    }

    private RewardVideoAd mRewardVideoAd;

    /**
     * Initialises the ad SDK and builds a new reward-video ad on each call. The new ad replaces
     * mRewardVideoAd and is loaded with a 3000 ms fetch timeout.
     */
    public void initData() {
        InitParams initParams = new InitParams.Builder().build();
        MobAdManager.getInstance().init(this, "YOUR_APP_ID", initParams);
        mRewardVideoAd = new RewardVideoAd(this, "YOUR_REWARD_VIDEO_POS_ID", new IRewardVideoAdListener() {

            @Override
            public void onReward(Object... objects) {
                Log.e(TAG, "onVideoPlayComplete: 回调");
                // Only the reward event notifies Unity, with the stored reward code; completion,
                // close, click and play errors send nothing.
                mUnityPlayer.UnitySendMessage("Canvas", "GameVideoCallBack", String.valueOf(rewardCode));
            }

            /**
             * 视频播放完成
             */
            @Override
            public void onVideoPlayComplete() {
                Log.e(TAG, "onVideoPlayComplete: 回调");
            }

            @Override
            public void onAdSuccess() {
                // Shown as soon as it loads, so one call to initData both fetches the ad and
                // displays it.
                mRewardVideoAd.showAd();

            }

            /**
             * 广告播放开始
             */
            @Override
            public void onVideoPlayStart() {
            }

            /**
             * 广告视频关闭
             */
            @Override
            public void onVideoPlayClose(long playDuration) {
            }

            @Override
            public void onAdFailed(int code, String msg) {

            }

            /**
             * 广告被点击
             */
            @Override
            public void onAdClick(long width) {

            }

            /**
             * 广告页打开
             */
            @Override
            public void onLandingPageOpen() {

            }

            /**
             * 广告页关闭
             */
            @Override
            public void onLandingPageClose() {

            }

            /**
             * 广告请求失败回调
             */
            @Override
            public void onAdFailed(String msg) {
                Toast.makeText(mActivity, "广告加载失败，请检查网络稍后重试", Toast.LENGTH_LONG).show();
                Log.e(TAG, "onAdFailed: 广告加载失败+再次调用" + msg);
                // On a load failure while the gate is open, it calls initData again, closes
                // JiLiJiaZa, and lets timer2 open it after 2 s; a failure while the gate is closed
                // only shows the toast.
                if (JiLiJiaZa) {
                    initData();
                    JiLiJiaZa = false;
                    timer2();
                }

            }

            /**
             * 广告视频播放失败
             */
            @Override
            public void onVideoPlayError(String reason) {
                Log.e(TAG, "onVideoPlayError: " + reason);
                Toast.makeText(mActivity, "广告加载失败，请检查网络稍后重试", Toast.LENGTH_LONG).show();

            }
        });
        RewardVideoAdParams rewardVideoAdParam = new RewardVideoAdParams.Builder().setFetchTimeout(3 * 1000).build();
        mRewardVideoAd.loadAd(rewardVideoAdParam);

    }

    private InterstitialAd mInterstitialAd;

    /**
     * Builds an interstitial, shows it as soon as onAdReady fires, and ignores every other event.
     */
    private void init() {
        mInterstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_POS_ID");
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(int i, String s) {
            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
        mInterstitialAd.loadAd();
    }


    private RelativeLayout mAdContainer;
    private BannerAd mBannerAd;
    private LinearLayout adMiniLayout;

    /**
     * Wraps the banner view in a horizontal LinearLayout placed over the Unity view at bottom
     * centre. The wrapper is added only when getAdView returns a view, but loadAd runs in both
     * cases.
     */
    public void ShowBanner() {
        adMiniLayout = new LinearLayout(this);
        adMiniLayout.setOrientation(LinearLayout.HORIZONTAL);
        mAdContainer = findViewById(R.id.ad_container);
        mBannerAd = new BannerAd(this, "YOUR_BANNER_POS_ID");
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(int code, String msg) {
            }

            @Override
            public void onAdFailed(String msg) {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }
        });
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            addContentView(adMiniLayout, params);
            adMiniLayout.addView(adView);
        }

        mBannerAd.loadAd();
    }

    /**
     * Relies on ImageLoader having been initialised, which ShowYuansheng does before any native
     * load can reach showAd.
     */
    private void showImage(String url, ImageView mImage) {
        ImageLoader.getInstance().displayImage(url,mImage);
    }

    private NativeAdvanceAd mNativeAdvanceAd;
    /**
     * First item of the last successful native load. A later null or empty list leaves the earlier
     * item here, and showAd then reuses it.
     */
    private INativeAdvanceData mINativeAdData;
    /**
     * Replaced by a freshly inflated layout on every successful load; earlier layouts stay
     * attached as content views, since closing only hides their container.
     */
    public RelativeLayout nativeView;
    public boolean yuanshenge;
    /**
     * True means no native ad is pending or visible; it is cleared before a load and set again
     * when the load fails, brings no ad to show, or the close icon is tapped.
     */
    boolean YuanshengShow = true;

    /**
     * isHp picks between two ad position ids, and only the 30-second loop in Init passes true.
     * Each call creates a new NativeAdvanceAd and assigns it to the field that onDestroy releases.
     */
    public void ShowYuansheng(boolean isHp) {
        Log.e(TAG, "ShowYuansheng: ");
        // ImageLoader has to be initialised before showImage uses it inside showAd.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        //原生广告加载成功之后会回调
        mNativeAdvanceAd = new NativeAdvanceAd(this, isHp ? "YOUR_NATIVE_POS_ID_HP" : "YOUR_NATIVE_POS_ID", new INativeAdvanceLoadListener() {

            @Override
            public void onAdFailed(int i, String s) {
                Log.e(TAG, "onAdFailed: " + i + "   " + s);
                YuanshengShow = true;
            }
            //原生广告加载成功之后会回调这个方法
            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                Log.e(TAG, "onAdSuccess: " + list);
                //获取广告物料数据信息
                if (list != null && list.size() > 0) {
                    Log.e(TAG, "onAdSuccess: ");
                    // Only the first entry is used; any further entries in the list are ignored.
                    mINativeAdData = list.get(0);
                }
                //展示广告
                nativeView = (RelativeLayout) LayoutInflater.from(mActivity)
                        .inflate(R.layout.activity_native_advance_text_img_640_320, null);
                mAQuery = new AQuery(mActivity);
                // showAd is reached even for a null or empty list, and it then works with whatever
                // mINativeAdData already holds.
                showAd();
            }
        });
        mNativeAdvanceAd.loadAd();


    }


    /**
     * Fills the inflated layout only when the stored data exists and isAdValid is true, else opens
     * YuanshengShow again; in every case nativeView is then added full-screen over the game,
     * aligned to the top. A null title, description or button text becomes an empty string.
     */
    public void showAd() {
        Log.e(TAG, "showAd: ");
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            Log.e(TAG, "showAd: 111");
            nativeView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
            // Only the first image file is shown; an ad with no image files leaves img_iv empty.
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {

                //获取大图的url 并可以配合ImageLoader等库进行使用
                String url = mINativeAdData.getImgFiles().get(0).getUrl();

                showImage(url, nativeView.findViewById(R.id.img_iv));
            }
            //获取logo 图
            if (mINativeAdData.getLogoFile() != null) {
                String url = mINativeAdData.getLogoFile().getUrl();
                showImage(url, nativeView.findViewById(R.id.logo_iv));
            }
            //广告的标题
            ((TextView) nativeView.findViewById(R.id.title_tv)).setText(mINativeAdData.getTitle() == null ? "" : mINativeAdData.getTitle());
            //广告的描述信息
            ((TextView) nativeView.findViewById(R.id.desc_tv)).setText(mINativeAdData.getDesc() == null ? "" : mINativeAdData.getDesc());
            Button clickBn = nativeView.findViewById(R.id.click_bn);
            //广告按钮的文案
            clickBn.setText(mINativeAdData.getClickBnText() == null ? "" : mINativeAdData.getClickBnText());
            clickBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: " + v);
                }
            });
            // Closing hides the container and opens YuanshengShow again; the view stays attached
            // and the ad object is not destroyed.
            nativeView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nativeView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
                    Log.e(TAG, "onClick: " + v);

                    YuanshengShow = true;
                }
            });
            nativeView.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: " + v);
                }
            });
            // bindToView registers the container, the button and the container area with the SDK
            // as the ad's clickable views; the local click listeners above only log.
            NativeAdvanceContainer container = nativeView.findViewById(R.id.native_ad_container);
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(nativeView.findViewById(R.id.click_bn));
            clickViewList.add(nativeView.findViewById(R.id.native_ad_container));
            mINativeAdData.bindToView(this, container, clickViewList);
        } else {
            // No ad to show and so no close icon to tap: the gate opens again at once.
            YuanshengShow = true;
        }
        //展开广告的xml 布局文件
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;

        // This runs even when the data check above failed, so a layout with unfilled fields, its
        // container still hidden, can be placed over the game.
        addContentView(nativeView, params);
    }

    /**
     * 子类重写该方法返回需要的命令行参数
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        // The default returns cmdLine untouched; onCreate writes whatever comes back into the
        // "unity" extra.
        return cmdLine;
    }
}
