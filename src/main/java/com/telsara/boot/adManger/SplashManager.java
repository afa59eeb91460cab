/*
 * Loads a splash ad for a unit and shows it as soon as it loads, reporting request, success,
 * failure, exposure and click with the unit id and ad form. The SplashCallBack hears of a load
 * failure or of the ad being dismissed. showSplash shows the stored ad only when it reports ready.
 */
package com.telsara.boot.adManger;

import android.app.Activity;

import com.event.report.AdEventReportUtils;
import com.time.rewind.R;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.splash.api.NVSplashAd;
import org.trade.saturn.stark.splash.api.NVSplashEventListener;
import org.trade.saturn.stark.splash.api.NVSplashLoadListener;

public class SplashManager {
    private static final String TAG = "SplashManager";
    private static volatile SplashManager instance;
    /**
     * Holds the most recent splash ad. The load listener shows the ad through this field, so if a
     * newer loadShowSplash call has replaced it, an older load's success shows the newer ad when
     * that one is ready.
     */
    private NVSplashAd splashAd;

    private SplashManager() {

    }


    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }


    public void loadShowSplash(Activity activity,String unitId,String adForm, SplashCallBack callBack) {
        if (this.splashAd != null) {
            this.splashAd = null;
        }
        splashAd = new NVSplashAd(activity, unitId, new NVSplashLoadListener() {

            @Override
            public void onAdLoaded() {
                AdEventReportUtils.requestSuccessSplashAd(unitId,adForm);
                showSplash(activity);
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The callback runs first, then the failure report, which uses a fixed fallback
                // text when the SDK passes no error.
                if (callBack != null) {
                    callBack.splashAdError();
                }
                String adErrorStr;
                if (null == adError) {
                    adErrorStr = "上游没有返回广告错误信息";
                } else {
                    adErrorStr = adError.toString();
                }
                AdEventReportUtils.requestFailSplashAd(unitId,adForm,adErrorStr);
            }
        }, 10000);

        // The title comes from the app_name resource, and the description is a fixed string.
        splashAd.setTitle(activity.getResources().getString(R.string.app_name));
        splashAd.setDescription("有创意的好游戏");

        splashAd.setSplashEventListener(new NVSplashEventListener() {
            @Override
            public void onAdShow(CacheAdInfo cacheAdInfo) {
                AdEventReportUtils.adExposedSplashAd(unitId,adForm);
            }

            @Override
            public void onAdClick(CacheAdInfo cacheAdInfo) {
                AdEventReportUtils.adClickSplashAd(unitId,adForm);
            }

            @Override
            public void onAdDismiss(CacheAdInfo cacheAdInfo) {
                if (callBack != null) {
                    callBack.splashAdDismiss();
                }
            }
        });
        // Start is reported just before loadAd, ahead of any success or failure report.
        AdEventReportUtils.requestStartSplashAd(unitId,adForm);
        splashAd.loadAd();
    }

    public void showSplash(Activity activity) {
        if (this.splashAd != null && splashAd.isAdReady()) {
            splashAd.show(activity);
        }
    }


}
