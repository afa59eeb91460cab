/*
 * Tests the banner, interstitial and splash ad managers against a running MainActivity under
 * Robolectric. It reads what they add to the decor view or show as dialogs, the order of the
 * callbacks they call, and the AdEventReport log. The calls list records callback outcomes for
 * each test. banners() scans the decor view's direct children for banner views.
 */
package com.telsara.boot.adManger;

import static com.telsara.boot.SplashActivityTest.idleFor;
import static com.telsara.boot.SplashActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.xyz.network.task.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.trade.saturn.stark.banner.api.NVBannerView;
import org.trade.saturn.stark.core.api.NovaSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {

    private Activity game;
    private FrameLayout decor;
    /**
     * Callback names in the order the shared callbacks below receive them. JUnit makes a new
     * instance per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        decor = (FrameLayout) game.getWindow().getDecorView();
        NovaSDK.initMediation(game.getApplication());
    }

    private List<NVBannerView> banners() {
        List<NVBannerView> banners = new ArrayList<>();
        // Only direct children of the decor view are checked, because that is where the managers
        // add banners.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof NVBannerView) {
                banners.add((NVBannerView) decor.getChildAt(i));
            }
        }
        return banners;
    }

    private static View adContent(Dialog dialog) {
        // The first child of the dialog's content frame is the ad's own root view.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private final InterstitialCallBack interstitialCallBack = new InterstitialCallBack() {
        @Override
        public void adInterstitialError() {
            calls.add("error");
        }

        @Override
        public void adInterstitialDismiss() {
            calls.add("dismiss");
        }
    };

    private final SplashCallBack splashCallBack = new SplashCallBack() {
        @Override
        public void splashAdError() {
            calls.add("error");
        }

        @Override
        public void splashAdDismiss() {
            calls.add("dismiss");
        }
    };

    @Test
    public void bannerShowsAtTheBottomAndReportsItsEvents() {
        BannerManager.getInstance().loadBanner(game, "b1", "garage", false);
        // Idling runs the posted load and show before the banner is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        NVBannerView banner = banners().get(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // With the last argument false, the banner sits at the bottom across the full width. With
        // true it goes to the top, as bannerRules shows.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // Clicking the banner's first child is what reports the click event.
        banner.getChildAt(0).performClick();
        assertEquals("requestStartBannerAd unitId=b1 adForm=garage\nrequestSuccessBannerAd unitId=b1 adForm=garage\n"
                + "adExposedBannerAd unitId=b1 adForm=garage\nadClickBannerAd unitId=b1 adForm=garage", log("AdEventReport"));
    }

    /** Taps the banner's close word; the reload is scheduled from the task runner's thread, so waits for it. */
    private static void tapCloseWord(NVBannerView banner) throws InterruptedException {
        ((ViewGroup) banner.getChildAt(0)).getChildAt(1).performClick();
        // The latch counts down from a task queued on the same runner after the tap. The wait
        // fails the test if that task does not run within five seconds.
        CountDownLatch scheduled = new CountDownLatch(1);
        TaskManager.getInstance().run(scheduled::countDown);
        assertTrue(scheduled.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void bannerRules() throws InterruptedException {
        // An empty unit id adds no banner and logs no event at all.
        BannerManager.getInstance().loadBanner(game, "", "garage", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banners().isEmpty());
        assertEquals("", log("AdEventReport"));

        BannerManager.getInstance().loadBanner(game, "b2", "garage", true);
        shadowOf(Looper.getMainLooper()).idle();
        NVBannerView first = banners().get(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) first.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(0, params.topMargin);
        tapCloseWord(first);
        // After a close, the reload fires at sixty seconds: at 59 seconds there is still one
        // request start, at 60 seconds there are two.
        idleFor(59_000);
        // Splitting on the event name gives one more piece than the number of times it occurs,
        // hence the minus one.
        assertEquals(1, log("AdEventReport").split("requestStartBannerAd").length - 1);
        idleFor(1_000);
        assertEquals(2, log("AdEventReport").split("requestStartBannerAd").length - 1);
        NVBannerView reloaded = banners().get(banners().size() - 1);
        // The reload adds a new banner view with a single child instead of reusing the closed one.
        assertTrue(reloaded != first && reloaded.getChildCount() == 1);

        // Closing the screen after a banner close cancels the pending reload.
        tapCloseWord(reloaded);
        BannerManager.getInstance().closeBanner();
        assertFalse(banners().contains(reloaded));
        // A full minute later no banner has come back, which shows the scheduled reload never ran.
        idleFor(60_000);
        assertTrue(banners().isEmpty());
    }

    @Test
    public void interstitialShowsOnceLoadedAndDismissesOnClose() {
        InterstitialManager.getInstance().loadInterstitial(game, "i1", "pause", false, interstitialCallBack);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the dialog directly runs the dismiss callback once.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dismiss"), calls);
        // For interstitials, the exposure event is logged before the request success, unlike for
        // banners and splash ads.
        assertEquals("requestStartPlugScreenAd unitId=i1 adForm=pause\nadExposedPlugScreenAd unitId=i1 adForm=pause\n"
                + "requestSuccessPlugScreenAd unitId=i1 adForm=pause", log("AdEventReport"));
    }

    @Test
    public void interstitialRules() {
        InterstitialManager.getInstance().loadInterstitial(game, "", "pause", false, interstitialCallBack);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty unit id fails the load: the error callback runs, no dialog opens, and the
        // failure is logged with code 1002.
        assertEquals(List.of("error"), calls);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(log("AdEventReport").endsWith("requestFailPlugScreenAd unitId= adForm=pause error=AdError{code=1002, message=empty unit id}"));

        // With the fourth argument true, the same manager loads a full video ad, logged under
        // FullVideo names instead of PlugScreen.
        InterstitialManager.getInstance().loadInterstitial(game, "v1", "cash", true, interstitialCallBack);
        shadowOf(Looper.getMainLooper()).idle();
        adContent(ShadowDialog.getLatestDialog()).performClick();
        // Clicking the ad's content logs a click and runs the dismiss callback.
        assertEquals(List.of("error", "dismiss"), calls);
        assertTrue(log("AdEventReport").endsWith("requestStartFullVideoAd unitId=v1 adForm=cash\nadExposedFullVideoAd unitId=v1 adForm=cash\n"
                + "requestSuccessFullVideoAd unitId=v1 adForm=cash\nadClickFullVideoAd unitId=v1 adForm=cash"));
    }

    @Test
    public void splashAdShowsOnceLoadedAndItsSkipWordDismisses() {
        SplashManager.getInstance().loadShowSplash(game, "s1", "cold_splash", splashCallBack);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = (ViewGroup) adContent(ShadowDialog.getLatestDialog());
        // Clicking the splash ad body logs a click but does not dismiss the ad.
        ad.performClick();
        assertTrue(calls.isEmpty());
        // The last child of the ad's root is the skip word, and tapping it dismisses the ad.
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dismiss"), calls);
        assertEquals("requestStartSplashAd unitId=s1 adForm=cold_splash\nrequestSuccessSplashAd unitId=s1 adForm=cold_splash\n"
                + "adExposedSplashAd unitId=s1 adForm=cold_splash\nadClickSplashAd unitId=s1 adForm=cold_splash", log("AdEventReport"));
    }

    @Test
    public void splashAdLoadFailureCallsErrorAndReportsIt() {
        SplashManager.getInstance().loadShowSplash(game, "", "hot_splash", splashCallBack);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty unit id fails a splash load the same way: the error callback runs, no dialog
        // opens, and a failure is logged with code 1002.
        assertEquals(List.of("error"), calls);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(log("AdEventReport").endsWith("requestFailSplashAd unitId= adForm=hot_splash error=AdError{code=1002, message=empty unit id}"));
    }
}
