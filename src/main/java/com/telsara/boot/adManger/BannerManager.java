/*
 * Keeps at most one banner ad on screen, attached directly to an activity's window decor view at
 * the top or bottom. loadBanner tears down the previous banner, adds a new view, wires load and
 * event listeners that report each stage with the unit id and ad form, then starts the load. When
 * the user closes the banner, a reload of the same banner is scheduled 60000 ms later on the main
 * handler. closeBanner or the next loadBanner call cancels that reload.
 */
package com.telsara.boot.adManger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.utils.CommUtils;
import com.telsara.boot.utils.NotchUtil;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.trade.saturn.stark.banner.api.NVBannerEventListener;
import org.trade.saturn.stark.banner.api.NVBannerLoadListener;
import org.trade.saturn.stark.banner.api.NVBannerView;
import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public class BannerManager {
    private static final String TAG = "BannerManager";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BannerManager instance = null;
    /**
     * Holds only the delayed reload posted after a close; both public methods clear it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NVBannerView bannerView;

    private BannerManager() {

    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    public void loadBanner(Activity activity, String unitId, String adForm, boolean isTop) {
        // The pending reload is cleared before the argument checks, so even a call with a null
        // activity or an empty unit id cancels it.
        mHandler.removeCallbacksAndMessages(null);
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        closeBanner();
        this.bannerView = new NVBannerView(activity);
        // The decor view is cast to FrameLayout so layout gravity can pin the banner across the
        // whole window, at full width and wrap-content height.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isTop) {
            // When NotchUtil.getScreenType returns true, a top banner gets a top margin equal to
            // the status bar height; bottom banners never get a margin.
            if (NotchUtil.getScreenType(activity)) {
                params.setMargins(0, CommUtils.getStatusBarHeight(activity), 0, 0);
            }
            params.gravity = Gravity.TOP;
        } else {
            params.gravity = Gravity.BOTTOM;
        }
        ViewGroup parentViewGroup = (ViewGroup) bannerView.getParent();
        if (parentViewGroup != null) {
            parentViewGroup.removeView(bannerView);
        }
        decorView.addView(bannerView, params);
        bannerView.setUnitId(unitId);
        bannerView.setBannerLoadListener(new NVBannerLoadListener() {
            @Override
            public void onBannerLoaded() {
                AdEventReportUtils.requestSuccessBannerAd(unitId, adForm);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                String adErrorStr;
                if (null == adError) {
                    adErrorStr = "上游没有返回广告错误信息";
                } else {
                    adErrorStr = adError.toString();
                }
                AdEventReportUtils.requestFailBannerAd(unitId, adForm, adErrorStr);
            }
        });

        bannerView.setBannerEventListener(new NVBannerEventListener() {
            @Override
            public void onBannerClicked(CacheAdInfo cacheAdInfo) {
                AdEventReportUtils.adClickBannerAd(unitId, adForm);
            }

            @Override
            public void onBannerShow(CacheAdInfo cacheAdInfo) {
                AdEventReportUtils.adExposedBannerAd(unitId, adForm);
            }

            @Override
            public void onBannerClose(CacheAdInfo cacheAdInfo) {
                // The reload is posted to the main handler rather than run inside the worker, so
                // loadBanner touches views on the UI thread.
                TaskManager.getInstance().run(new Worker() {
                    @Override
                    public void work() {
                        mHandler.postDelayed(() -> loadBanner(activity, unitId, adForm, isTop), 60000);
                    }
                });
            }
        });
        // The start event is reported before loadAd, so it comes before any success or failure
        // report.
        AdEventReportUtils.requestStartBannerAd(unitId, adForm);
        bannerView.loadAd();
    }


    /**
     * Safe to call with no banner. It also cancels a pending close-triggered reload.
     */
    public void closeBanner() {
        mHandler.removeCallbacksAndMessages(null);
        if (this.bannerView != null) {
            ViewGroup parentViewGroup = (ViewGroup) bannerView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(bannerView);
            }
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }
}
