/*
 * Tests the native ad classes against a running MainActivity on a fixed 1080 by 2000 dp screen at
 * mdpi, so pixel values equal dp. It covers NativeAdvanceManage loading ads and showing them as
 * overlays or inside a container, its data store, the NativeAdvanceInstance registry, and the icon
 * and digging native ad managers. An overlay is found by walking up from a view id to the decor
 * view's direct child. Show-listener events are recorded in order in the calls list.
 */
package com.telsara.boot.adManger.nativeAd;

import static com.telsara.boot.SplashActivityTest.idleFor;
import static com.telsara.boot.SplashActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.boot.faker.MainActivity;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.time.rewind.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2000dp-mdpi")
public class NativeAdsTest {

    private Activity game;
    private FrameLayout decor;
    private final List<String> calls = new ArrayList<>();

    private final NativeAdvanceShowListener showListener = new NativeAdvanceShowListener() {
        @Override
        public void onClose() {
            calls.add("close");
        }

        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdClicked() {
            calls.add("click");
        }

        @Override
        public void onError(String error) {
            calls.add("error");
        }
    };

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        decor = (FrameLayout) game.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view in the decor view that holds the given id, or null. */
    private View overlayHolding(int id) {
        View view = decor.findViewById(id);
        // Climbs parents until reaching the view whose parent is the decor view, so the whole
        // overlay the manager added is returned.
        while (view != null && view.getParent() != decor) {
            view = (View) view.getParent();
        }
        return view;
    }

    private NativeAdData load(NativeAdvanceManage manage) {
        // A one-element array lets the anonymous listener hand the loaded data back. It stays null
        // if the load fails.
        NativeAdData[] loaded = new NativeAdData[1];
        manage.loadNativeAd(new NativeAdvanceLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {
                loaded[0] = nativeAdData;
            }

            @Override
            public void onNativeAdLoadFail(String error) {
                calls.add("fail " + error);
            }
        });
        // Idling runs the posted load, so the listener has fired before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        return loaded[0];
    }

    @Test
    public void nativeAdLoadsAndShowsAsAnOverlayThatAClickRemoves() {
        NativeAdvanceManage manage = new NativeAdvanceManage(game, "n1", "cold_splash");
        NativeAdData data = load(manage);
        // Without a container argument, showAd adds the layout as an overlay on the activity's
        // decor view.
        manage.showAd(game, R.layout.aap_splash_ad_layout, data, showListener);
        shadowOf(Looper.getMainLooper()).idle();

        View overlay = overlayHolding(R.id.ad_title);
        assertEquals("Ad n1", text(overlay, R.id.ad_title));
        assertEquals("Placeholder ad n1", text(overlay, R.id.ad_desc));
        assertEquals("广告", text(overlay, R.id.iv_ad_label));
        assertEquals("查看详情", text(overlay, R.id.ad_click_btn));
        assertEquals("跳过", text(overlay, R.id.ad_text_close));
        // Clicking the overlay removes it, and the listener reports show and then click.
        overlay.performClick();
        assertNull(overlayHolding(R.id.ad_title));
        assertEquals(List.of("show", "click"), calls);
        assertEquals("requestStartNativeAd unitId=n1 adForm=cold_splash\nrequestSuccessNativeAd unitId=n1 adForm=cold_splash\n"
                + "adExposedNativeAd unitId=n1 adForm=cold_splash\nadClickNativeAd unitId=n1 adForm=cold_splash", log("AdEventReport"));
    }

    @Test
    public void nativeAdContainerAndCloseRules() {
        NativeAdvanceManage manage = new NativeAdvanceManage(game, "n2", "pause");
        RelativeLayout container = new RelativeLayout(game);
        container.addView(new View(game));
        // Showing into a container replaces what it held, leaving one child. With 2 as the data's
        // last argument the button reads "立即下载"; with 3, as in the next show, it reads "查看详情".
        manage.showAd(game, container, R.layout.aap_splash_ad_layout, new NativeAdData("t", "d", List.of(""), "mark", 2), showListener);
        assertEquals(1, container.getChildCount());
        assertEquals("立即下载", text(container, R.id.ad_click_btn));
        // A label given in the data replaces the default "广告" seen in the loaded ad.
        assertEquals("mark", text(container, R.id.iv_ad_label));
        manage.showAd(game, container, R.layout.aap_splash_ad_layout, new NativeAdData("t", "d", null, "mark", 3), showListener);
        assertEquals("查看详情", text(container, R.id.ad_click_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling and clearing the calls here drops the events of the container shows before the
        // close path is checked.
        calls.clear();

        manage.showAd(game, R.layout.aap_splash_ad_layout, load(manage), showListener);
        // Tapping the close view removes the overlay and reports only close.
        overlayHolding(R.id.ad_close).findViewById(R.id.ad_close).performClick();
        assertNull(overlayHolding(R.id.ad_close));
        assertEquals(List.of("close"), calls);
        // Each show cancels the earlier skip timer, and the close tap cancels the last one.
        idleFor(4000);
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void nativeAdDataStoreAndManagerRegistry() {
        NativeAdvanceManage manage = new NativeAdvanceManage(game, "n3", "pause");
        NativeAdData first = new NativeAdData("a", "", null, "", 1);
        NativeAdData second = new NativeAdData("b", "", null, "", 1);
        manage.putNativeAdData("level", first);
        manage.putNativeAdData("level", second);
        // getNativeAdData takes no key and returns the data put last, under whatever key it was
        // put.
        assertSame(second, manage.getNativeAdData());
        manage.putNativeAdData("garage", first);
        assertSame(first, manage.getNativeAdData());
        manage.removeNativeAdData();
        // removeNativeAdData clears that current entry, and a put with an empty key stores
        // nothing.
        assertNull(manage.getNativeAdData());
        manage.putNativeAdData("", first);
        assertNull(manage.getNativeAdData());

        NativeAdvanceInstance registry = NativeAdvanceInstance.getInstance();
        NativeAdvanceManage other = new NativeAdvanceManage(game, "n4", "pause");
        registry.putNativeAdvanceManage("key", manage);
        registry.putNativeAdvanceManage("key", other);
        // The registry keeps one manager per key: a second put replaces the first, an empty key
        // stores nothing, and remove drops the key.
        assertSame(other, registry.getNativeAdvanceManage("key"));
        registry.putNativeAdvanceManage("", manage);
        assertNull(registry.getNativeAdvanceManage(""));
        registry.removeNativeAdvanceManage("key");
        assertTrue(!registry.containsKey("key"));
    }

    @Test
    public void iconAdIsSizedFromTheScreenAndPinnedRight() {
        IconNativeManager.getInstance().loadAd(game, "icon1", "garage_icon", Gravity.LEFT, "p", 0.5f);
        shadowOf(Looper.getMainLooper()).idle();

        View icon = overlayHolding(R.id.im_ad_des_photo);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // On the 1080 by 2000 pixel screen set for this class, the icon overlay is 226 by 152
        // pixels with a top margin of 340.
        assertEquals(226, params.width);
        assertEquals(152, params.height);
        assertEquals(340, params.topMargin);
        assertEquals(Gravity.RIGHT, params.gravity);
        // The last argument to loadAd becomes the icon picture's alpha.
        assertEquals(0.5f, icon.findViewById(R.id.im_ad_des_photo).getAlpha(), 0f);
        // Clicking the icon reports the click and removes the overlay.
        icon.performClick();
        assertNull(overlayHolding(R.id.im_ad_des_photo));
        assertTrue(log("AdEventReport").endsWith("adExposedNativeAd unitId=icon1 adForm=garage_icon\nadClickNativeAd unitId=icon1 adForm=garage_icon"));
    }

    @Test
    public void iconAdCloseAndFailedLoad() {
        IconNativeManager.getInstance().loadAd(game, "icon2", "garage_icon", Gravity.LEFT, "p", 1f);
        shadowOf(Looper.getMainLooper()).idle();
        // The icon's own close view removes the whole overlay.
        decor.findViewById(R.id.im_native_close).performClick();
        assertNull(overlayHolding(R.id.im_ad_des_photo));

        IconNativeManager.getInstance().loadAd(game, "", "garage_icon", Gravity.LEFT, "p", 1f);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlayHolding(R.id.im_ad_des_photo));
        // An empty unit id adds no icon and logs the failure with an "empty tag id" error.
        assertTrue(log("AdEventReport").endsWith("requestFailNativeAd unitId= adForm=garage_icon error=empty tag id"));
    }

    @Test
    public void diggingAdTakesGravityTopOffsetAndAlpha() {
        // On this screen, which is 2000 pixels high, the 0.1 offset yields the 200-pixel top
        // margin checked below. The gravity and the 0.8 alpha reach the overlay as given.
        DiggingNativeAdManage.getInstance().loadDiggingNativeAd(game, "dig1", "pause_dig", R.layout.aap_splash_ad_layout, 0.1f, Gravity.CENTER_HORIZONTAL, 0.8f);
        shadowOf(Looper.getMainLooper()).idle();

        View overlay = overlayHolding(R.id.iv_ad_subject);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(200, params.topMargin);
        assertEquals(0.8f, overlay.findViewById(R.id.iv_ad_subject).getAlpha(), 0f);
        assertEquals("广告", text(overlay, R.id.iv_ad_label));
        // Clicking the overlay removes it and logs a click.
        overlay.performClick();
        assertNull(overlayHolding(R.id.iv_ad_subject));
        assertTrue(log("AdEventReport").endsWith("adClickNativeAd unitId=dig1 adForm=pause_dig"));
    }

    @Test
    public void diggingAdCloseAndFailedLoad() {
        DiggingNativeAdManage.getInstance().loadDiggingNativeAd(game, "dig2", "pause_dig", R.layout.aap_splash_ad_layout, 0f, Gravity.BOTTOM, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping ad_close removes the digging overlay.
        decor.findViewById(R.id.ad_close).performClick();
        assertNull(overlayHolding(R.id.iv_ad_subject));

        DiggingNativeAdManage.getInstance().loadDiggingNativeAd(game, "", "pause_dig", R.layout.aap_splash_ad_layout, 0f, Gravity.BOTTOM, 1f);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty unit id leaves no digging overlay on the screen.
        assertNull(overlayHolding(R.id.iv_ad_subject));
    }
}
