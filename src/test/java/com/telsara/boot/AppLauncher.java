/*
 * Drives a whole launch under Robolectric. It resolves the package's launcher activity, starts it,
 * prints both labels and answers the privacy dialog if one shows. It then follows each activity
 * that the current one starts, until no activity is started. Each step advances the main looper
 * ten simulated seconds and prints the ad events logged since the step before.
 */
package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.time.rewind.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app from its launcher intent under Robolectric, the host's part and no more, and
 * prints what it does. Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * with -Dprivacy=agree|decline and the nova.* settings of the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Index of the first AdEventReport entry not yet printed. It persists across loop steps, so
     * each event prints once.
     */
    private int printedEvents;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        Activity activity = start(intent);
        System.out.println("author label: " + label(activity, R.id.tv_author));
        System.out.println("number label: " + label(activity, R.id.tv_number));

        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        if (privacy != null) {
            // Any value but "decline", including no property at all, counts as agreeing.
            boolean agree = !"decline".equals(System.getProperty("privacy", "agree"));
            TextView message = privacy.findViewById(android.R.id.message);
            System.out.println("privacy dialog: " + message.getText());
            System.out.println("privacy answer: " + (agree ? "agree" : "decline"));
            privacy.getButton(agree ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        while (activity != null) {
            // Ten simulated seconds is more than the five the tests need for a splash to move on,
            // so each step sees the activity's timed work finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            printEvents();
            System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? ": finished" : ": showing"));
            // Robolectric records started intents instead of launching them, so the loop starts
            // the next activity itself. A null intent ends the chain.
            intent = shadowOf(activity).getNextStartedActivity();
            activity = intent == null ? null : start(intent);
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("started: " + name);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its onCreate work happens before this returns.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private static String label(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A hidden label prints as "(hidden)" instead of its text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(hidden)";
    }

    private void printEvents() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("AdEventReport");
        for (; printedEvents < events.size(); printedEvents++) {
            System.out.println("ad event: " + events.get(printedEvents).msg);
        }
    }
}
