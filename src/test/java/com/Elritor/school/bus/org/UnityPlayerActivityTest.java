/*
 * Drives UnityPlayerActivity under Robolectric and checks its effects through views, dialogs,
 * toasts and ShadowLog lines under the tags Unity, MobAd and GameCenterSDK. Each test gets a fresh
 * activity from the launcher intent in the @Before method, and the controller is kept so that
 * tests can drive later lifecycle steps. The stubs post their answers to the main looper, so tests
 * call idle() after each call that loads or signs in before they assert anything. InitLookupTest
 * reuses the static idle and logged helpers.
 */
package com.Elritor.school.bus.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Elritor.school.bus.org.privacyview.PrivacyPolicyActivity;

import java.time.LocalDate;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * The toast text expected when a reward video cannot load.
     */
    static final String AD_FAILED = "广告加载失败，请检查网络稍后重试";

    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    @Before
    public void launch() {
        // The extra rides on the intent so that the launch test can check the activity keeps it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("unity", "-batch");
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, launcher).setup();
        activity = controller.get();
        // Runs the sign-in, version and banner answers that the stubs posted during setup.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many lines under the tag hold the text. */
    static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    static void noNetwork(Context context) {
        // A null active network makes the stub's AdNetwork.load post onFailed; it must be called
        // before the load it is meant to affect.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    boolean nativeAdShown() {
        // The ad counts as shown only when the view exists, is attached directly to the content
        // frame and has a visible container, so closing it either by detaching or by hiding fails
        // this check.
        return activity.nativeView != null && activity.nativeView.getParent() == content()
                && activity.nativeView.findViewById(R.id.native_ad_container).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchSetsUpTheGameSignsInAndAddsTheBanner() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("-batch", activity.getIntent().getStringExtra("unity"));
        assertSame(activity.mUnityPlayer, content().getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertTrue(activity.FullScreenisTrue && activity.JiLiJiaZa && !activity.yuanshenge);
        assertEquals(1, logged("GameCenterSDK", "doLogin"));
        assertEquals(1, logged("GameCenterSDK", "doGetVerifiedInfo"));
        assertEquals(1, logged("GameCenterSDK", "getNewestVersionCode"));

        // The banner row is the content frame's second child, after the Unity player at index 0.
        ViewGroup bannerRow = (ViewGroup) content().getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bannerRow.getLayoutParams()).gravity);
        assertEquals("广告", ((TextView) bannerRow.getChildAt(0)).getText().toString());
        assertEquals(1, logged("MobAd", "BannerAd YOUR_BANNER_POS_ID loaded"));
    }

    @Test
    public void lifecycleReachesUnity() {
        controller.pause().resume();
        activity.onLowMemory();
        // onLowMemory and the RUNNING_LOW trim together yield one lowMemory line, and the
        // RUNNING_CRITICAL trim adds a second.
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(1, logged("Unity", "lowMemory"));
        activity.onTrimMemory(UnityPlayerActivity.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, logged("Unity", "lowMemory"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        assertEquals(1, logged("Unity", "pause"));
        assertEquals(2, logged("Unity", "resume"));
        assertEquals(1, logged("Unity", "configurationChanged"));
        assertEquals(1, logged("Unity", "windowFocusChanged false"));

        Intent next = new Intent("next");
        controller.newIntent(next);
        assertSame(next, activity.getIntent());

        // ChaPing creates the native ad, so the destroy below has an ad to release and logs
        // destroyAd exactly once.
        activity.ChaPing();
        idle();
        controller.pause().stop().destroy();
        assertEquals(1, logged("Unity", "quit"));
        assertEquals(1, logged("MobAd", "YOUR_NATIVE_POS_ID destroyAd"));
    }

    @Test
    public void inputReachesUnityButKeyDownsDoNot() {
        // The key down is consumed, since the method returns true, yet nothing reaches Unity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(0, logged("Unity", "injectEvent"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0));
        assertEquals(1, logged("Unity", "ACTION_MULTIPLE"));
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, 1, 0);
        scroll.setSource(InputDevice.SOURCE_MOUSE);
        activity.dispatchGenericMotionEvent(scroll);
        // The four injected events are the key up, the ACTION_MULTIPLE event, the touch and the
        // mouse scroll.
        assertEquals(4, logged("Unity", "injectEvent"));
    }

    @Test
    public void volumeKeysStepTheMusicStreamAndBackOpensTheExitDialog() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Each volume key moves the music stream by one step, 5 to 6 and back to 5.
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Cancelling the exit dialog leaves the ad SDK running, the activity open and the back key
        // unsent to Unity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, logged("MobAd", "exit"));
        assertFalse(activity.isFinishing());
        assertEquals(0, logged("Unity", "injectEvent"));
    }

    @Test
    public void quitMConfirmedTellsUnity() {
        activity.QuitM();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, logged("MobAd", "exit"));
        activity.QuitM();
        // Only the confirmed second dialog sends QuitCallBack and calls the ad manager's exit, and
        // even then the activity does not finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, logged("Unity", "UnitySendMessage AndroidObj QuitCallBack"));
        assertEquals(1, logged("MobAd", "exit"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chaPingShowsTheNativeAdOnceUntilItIsClosed() {
        activity.ChaPing();
        idle();
        assertTrue(nativeAdShown());
        // These texts come from the native ad stub's sample material.
        assertEquals("试玩新游戏", ((TextView) activity.nativeView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("一款轻松有趣的休闲小游戏", ((TextView) activity.nativeView.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("立即下载", ((TextView) activity.nativeView.findViewById(R.id.click_bn)).getText().toString());
        activity.ChaPing();
        idle();
        // The second ChaPing, made while the ad is still shown, starts no new load.
        assertEquals(1, logged("MobAd", "YOUR_NATIVE_POS_ID loadAd"));

        // Closing opens the gate again, so the next ChaPing loads a second time.
        activity.nativeView.findViewById(R.id.close_iv).performClick();
        assertFalse(nativeAdShown());
        activity.ChaPing();
        idle();
        assertTrue(nativeAdShown());
        assertEquals(2, logged("MobAd", "YOUR_NATIVE_POS_ID loadAd"));
    }

    @Test
    public void aFailedNativeLoadOpensTheGateAgain() {
        noNetwork(activity);
        activity.ChaPing();
        idle();
        assertNull(activity.nativeView);
        // The failed load leaves no view but sets the flag back to true, so a later ChaPing can
        // try again.
        assertTrue(activity.YuanshengShow);
    }

    @Test
    public void yinDaoChaPingSwallowsItsFirstCall() {
        activity.YinDaoChaPing();
        idle();
        assertNull(activity.nativeView);
        activity.YinDaoChaPing();
        idle();
        assertTrue(nativeAdShown());
    }

    @Test
    public void gameVideoRewardReachesUnity() {
        activity.GameVideo();
        idle();
        assertEquals(1, logged("MobAd", "init YOUR_APP_ID"));
        assertEquals(1, logged("Unity", "UnitySendMessage Canvas GameVideoCallBack"));
        activity.Video("3");
        idle();
        assertEquals(1, logged("Unity", "UnitySendMessage Canvas GameVideoCallBack 3"));
    }

    @Test
    public void aFailedVideoLoadShowsTheToastAndRetriesOnce() {
        noNetwork(activity);
        activity.GameVideo();
        idle();
        assertEquals(AD_FAILED, ShadowToast.getTextOfLatestToast());
        // Two loadAd lines mean one failed load followed by exactly one retry, and no callback
        // reaches Unity.
        assertEquals(2, logged("MobAd", "YOUR_REWARD_VIDEO_POS_ID loadAd"));
        assertFalse(activity.JiLiJiaZa);
        assertEquals(0, logged("Unity", "GameVideoCallBack"));
    }

    @Test
    public void videoWithAnIdThatIsNotANumberLoadsNothing() {
        try {
            // The number is parsed before any load starts, so the failure leaves no loadAd line.
            activity.Video("abc");
            throw new AssertionError("Video(\"abc\") did not throw");
        } catch (NumberFormatException expected) {
        }
        idle();
        assertEquals(0, logged("MobAd", "YOUR_REWARD_VIDEO_POS_ID loadAd"));
    }

    @Test
    public void startGameChaShowsTheInterstitial() {
        activity.StartGameCha();
        idle();
        assertEquals(1, logged("MobAd", "YOUR_INTERSTITIAL_POS_ID onAdShow"));
    }

    @Test
    public void serviceAndPrivacy() {
        activity.LianXiKeFu();
        assertEquals("客服QQ号码：123456789", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        activity.KeFu();
        assertEquals(1, logged("GameCenterSDK", "jumpLeisureSubject"));

        activity.YinSi();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        // The privacy layout's root is a scrolling container whose first child is the text view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void timersOpenTheirGates() throws InterruptedException {
        activity.FullScreenisTrue = false;
        activity.JiLiJiaZa = false;
        // The timers run on their own threads, so the test waits in real time: timer sets its flag
        // within 1.3 s, and timer2 sets its flag after 1.3 s but within 2.3 s.
        activity.timer();
        activity.timer2();
        Thread.sleep(1300);
        assertTrue(activity.FullScreenisTrue);
        assertFalse(activity.JiLiJiaZa);
        Thread.sleep(1000);
        assertTrue(activity.JiLiJiaZa);
    }

    @Test
    public void helpers() throws JSONException {
        // getString returns the nested object under the key as JSON text, or null when the key is
        // missing; GetTime returns today's date in ISO form, such as 2024-05-01.
        assertEquals("{\"city\":\"深圳市\"}", activity.getString("{\"data\":{\"city\":\"深圳市\"}}", "data"));
        assertNull(activity.getString("{\"data\":{}}", "province"));
        assertEquals(LocalDate.now().toString(), activity.GetTime());
    }
}
