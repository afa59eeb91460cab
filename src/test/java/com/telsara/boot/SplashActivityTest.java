package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.utils.ApplicationUtils;
import com.time.rewind.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void clearSettings() {
        // System properties live for the whole JVM, so clearing them keeps one test's settings out
        // of the next.
        System.clearProperty("nova.app_author");
        System.clearProperty("nova.app_number");
        System.clearProperty("nova.ad_open");
    }

    public static String log(String tag) {
        // Joins all messages under one tag with newlines. An empty string means nothing was logged
        // under that tag.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private SplashActivity launch() {
        BootApplication app = (BootApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static void answerPrivacy(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling after the click runs whatever the click posted before the assertions read the
        // logs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsBadgeAndLabelsAndStoresOpenGame() {
        System.setProperty("nova.app_author", "Example");
        System.setProperty("nova.app_number", "2024SR0001");
        SplashActivity splash = launch();

        assertEquals(RuntimeEnvironment.getApplication(), ApplicationUtils.getApplication());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_age_adapter).getVisibility());
        assertEquals("著作权人：Example", ((TextView) splash.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("登记号：2024SR0001", ((TextView) splash.findViewById(R.id.tv_number)).getText().toString());
        // The open-game flag is already stored at launch, before any privacy answer.
        assertTrue(splash.getSharedPreferences("nova_share", 0).getBoolean("isOpenGame", false));
        assertEquals(View.GONE, splash.findViewById(R.id.faker_layout_tip).getVisibility());
    }

    @Test
    public void emptyLabelsAreHidden() {
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.tv_author).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_number).getVisibility());
    }

    @Test
    public void agreeStartsSdksThenOpensSecondaryWhenAdsAreOpen() {
        System.setProperty("nova.ad_open", "true");
        SplashActivity splash = launch();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);

        assertTrue(log("Il2cppHelper").contains("invokeApp"));
        assertTrue(log("EventInit").contains("channel=XIAOMI"));
        // Right after agreeing, no ad event has been logged. The splash view is reported only
        // after two simulated seconds.
        assertEquals("", log("AdEventReport"));
        idleFor(2000);
        assertEquals("showSplashView", log("AdEventReport"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.faker_layout_tip).getVisibility());
        // At two seconds the tip is shown and nothing has started yet. SecondaryActivity starts by
        // five seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(3000);
        assertEquals(SecondaryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adsClosedOpensTheGameAfterTheSplash() {
        SplashActivity splash = launch();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        idleFor(5000);
        // With nova.ad_open unset, the same five seconds end at MainActivity instead of
        // SecondaryActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineFinishesAndStartsNothing() {
        System.setProperty("nova.ad_open", "true");
        SplashActivity splash = launch();
        answerPrivacy(AlertDialog.BUTTON_NEGATIVE);
        idleFor(6000);

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining finishes the splash without starting any activity and logs nothing under the
        // SDK tags, even with ads open.
        assertEquals("", log("Il2cppHelper") + log("EventInit") + log("AdEventReport"));
    }

    @Test
    public void privacyTagFollowsTheAuthorChain() {
        // Each pair is an author and the tag expected in brackets in the privacy message. An
        // author outside the chain gets an empty tag, "[]".
        String[][] cases = {{"鸿途鸿典", "ht"}, {"鸿典诚联", "hd"}, {"诚联中成科", "cl"}, {"中成科", "zck"}, {"Example", ""}};
        for (String[] authorAndTag : cases) {
            System.setProperty("nova.app_author", authorAndTag[0]);
            launch();
            TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
            assertTrue(authorAndTag[0], message.getText().toString().contains("[" + authorAndTag[1] + "]"));
        }
    }

    @Test
    public void storedConsentSkipsTheDialogAndTheApplicationStartsTheSdks() {
        BootApplication app = (BootApplication) RuntimeEnvironment.getApplication();
        launch();
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        // Clearing the logs and dialogs after the first consent leaves only what the second start
        // produces.
        ShadowLog.reset();
        ShadowAlertDialog.reset();

        // Runs the Application start again with consent now stored, so it starts the SDKs itself.
        app.onCreate();
        assertTrue(log("Il2cppHelper").contains("invokeApp"));
        assertTrue(log("EventInit").contains("appKey=YOUR_UMENG_APP_KEY"));
        SplashActivity splash = launch();
        // No dialog appears because consent is stored, and the splash still reaches MainActivity
        // after five seconds.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idleFor(5000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
