/*
 * Tests the two splash activities and the hot-start lock under Robolectric. The cold splash opens
 * the game when its ad closes. A hot splash opens on a return only after the lock is released, and
 * none opens when ads are off. Each test resets ActivityLifeCycleManager and reruns
 * BootApplication.onCreate, so lifecycle tracking starts over.
 */
package com.telsara.boot;

import static com.telsara.boot.SplashActivityTest.idleFor;
import static com.telsara.boot.SplashActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.lifecycle.ActivityLifeCycleCallbacks;
import com.telsara.boot.lifecycle.ActivityLifeCycleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.trade.saturn.stark.core.api.NovaSDK;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivitiesTest {

    private BootApplication app;

    @Before
    public void startProcess() throws Exception {
        // Robolectric keeps statics from test to test but makes a new Application for each: clear the
        // lifecycle manager as a new process would, then let the Application start it again.
        Field instance = ActivityLifeCycleManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Reset together with the manager, so exit state from an earlier test does not carry over.
        ActivityLifeCycleCallbacks.isAppExit = true;
        app = (BootApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        // Starts mediation directly, whatever onCreate did, before any ad loads.
        NovaSDK.initMediation(app);
        // Turns ads on for every test; adsClosedOpenNoHotSplash clears the setting again.
        System.setProperty("nova.ad_open", "true");
    }

    @After
    public void clearSettings() {
        System.clearProperty("nova.ad_open");
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void coldSplashAdOpensTheGameWhenItCloses() {
        SecondaryActivity secondary = Robolectric.buildActivity(SecondaryActivity.class).setup().get();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad loads and shows during setup(), so its request, success and exposure events are
        // all logged before any idling.
        assertEquals("requestStartSplashAd unitId=1e684de64ec40428620fca2680616698 adForm=cold_splash\n"
                + "requestSuccessSplashAd unitId=1e684de64ec40428620fca2680616698 adForm=cold_splash\n"
                + "adExposedSplashAd unitId=1e684de64ec40428620fca2680616698 adForm=cold_splash", log("AdEventReport"));

        // In five simulated seconds the splash ad closes, which runs splashAdDismiss and opens the
        // game.
        idleFor(5000);
        assertFalse(ad.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(secondary.isFinishing());
    }

    @Test
    public void hotSplashOpensOnReturnOnlyAfterTheColdSplashReleasesTheLock() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<SecondaryActivity> secondary = Robolectric.buildActivity(SecondaryActivity.class).setup();
        splash.pause().stop();
        secondary.pause().stop();
        // With every activity stopped, the manager counts the app as in the background.
        assertTrue(ActivityLifeCycleManager.getInstance().isAppBack());
        secondary.restart();
        assertFalse(ActivityLifeCycleManager.getInstance().isAppBack());
        // Returning while the cold splash still holds the lock starts no hot splash.
        assertNull(nextStarted());

        idleFor(5000);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        secondary.pause().stop();
        // Recreating the game activity is a configuration change, not a return, and starts
        // nothing.
        game.recreate();
        assertNull(nextStarted());
        game.pause().stop();
        // Once the cold splash has released the lock, a stop and restart of the game counts as a
        // return and starts HotSplashActivity.
        game.restart();
        Intent hot = nextStarted();
        assertEquals(HotSplashActivity.class.getName(), hot.getComponent().getClassName());

        HotSplashActivity hotSplash = Robolectric.buildActivity(HotSplashActivity.class, hot).setup().get();
        assertTrue(log("AdEventReport").contains("adExposedSplashAd unitId=c7681bd11bbee95ff420dc1aebcfa873 adForm=hot_splash"));
        idleFor(5000);
        // The hot splash finishes itself once its ad closes.
        assertTrue(hotSplash.isFinishing());
    }

    @Test
    public void adsClosedOpenNoHotSplash() {
        System.clearProperty("nova.ad_open");
        // The lock is released here, so only the ads-off setting can keep the hot splash from
        // starting.
        ActivityLifeCycleManager.getInstance().releaseLock();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        game.pause().stop();
        game.restart();
        assertNull(nextStarted());
    }
}
