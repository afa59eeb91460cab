/*
 * Robolectric tests of the boot helpers: CommUtils process, status-bar and channel lookups,
 * ClickTimeUtils throttling, and LogUtils gating and splitting. The tests change two pieces of
 * global state, the static LogUtils.LogOpen flag and the nova.game_center system property, and
 * restore() resets both after each test so neither leaks into the next one.
 */
package com.telsara.boot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telsara.boot.adManger.ClickTimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.core.api.NovaSDK;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @After
    public void restore() {
        LogUtils.LogOpen = false;
        System.clearProperty("nova.game_center");
    }

    @Test
    public void processAndScreenFacts() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.time.rewind", CommUtils.getCurrentProcessName(app));
        assertTrue(CommUtils.isMainProcess(app));
        // A null context does not throw: it counts as not the main process, and its process name
        // is the empty string.
        assertFalse(CommUtils.isMainProcess(null));
        assertEquals("", CommUtils.getCurrentProcessName(null));
        assertTrue(CommUtils.getStatusBarHeight(app) > 0);
    }

    @Test
    public void channelComesFromTheGameCenterProvider() {
        // The game center has to be set first, because SDKContext holds null until this call.
        // While the property is unset the provider returns null and the channel falls back to
        // default_channel.
        NovaSDK.initGameCenter(RuntimeEnvironment.getApplication());
        assertEquals("default_channel", CommUtils.getChannel());
        System.setProperty("nova.game_center", "mi_center");
        assertEquals("mi_center", CommUtils.getChannel());
    }

    @Test
    public void blockedClickDoesNotMoveTheWindow() throws InterruptedException {
        // The call with a 0 ms window records the first click at t0. At t0 and at t0+300 ms the
        // 1000 ms window is still open, so both calls count as fast. At t0+1100 the click is not
        // fast, which holds only if the blocked call at t0+300 left the recorded time alone;
        // otherwise just 800 ms would have passed.
        assertFalse(ClickTimeUtils.isFastClick(0));
        assertTrue(ClickTimeUtils.isFastClick(1000));
        Thread.sleep(300);
        assertTrue(ClickTimeUtils.isFastClick(1000));
        Thread.sleep(800);
        assertFalse(ClickTimeUtils.isFastClick(1000));
        assertTrue(ClickTimeUtils.isFastClick());
    }

    @Test
    public void longInfoLogIsSplitAndNothingIsWrittenWhileClosed() {
        String message = "x".repeat(7000);
        LogUtils.i("Boot", message);
        LogUtils.e("Boot", message);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.tag.contains("Boot")));

        LogUtils.LogOpen = true;
        LogUtils.i("Boot", message);
        List<Integer> lengths = ShadowLog.getLogsForTag("Boot").stream().map(item -> item.msg.length()).collect(Collectors.toList());
        // 7000 characters split into two 3072-character pieces and an 856-character rest. Only the
        // info call ran after logging was opened, so exactly these three entries exist.
        assertEquals(List.of(3072, 3072, 856), lengths);
    }
}
