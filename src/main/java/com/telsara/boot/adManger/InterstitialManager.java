/*
 * Loads one interstitial at a time, normal or video, for a given unit and shows it as soon as it
 * loads. loadInterstitial builds a fresh NVInterstitial, stores it in the shared field, reports
 * the request start and calls load. The load listener shows the ad once it is ready and reports
 * success, or it reports failure and notifies the callback. Every report goes to the video or the
 * plug-screen event family according to isVideo. showInterstitial shows whichever instance was
 * stored last, if that ad is ready.
 */
package com.telsara.boot.adManger;

import android.app.Activity;

import com.event.report.AdEventReportUtils;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.interstitial.api.NVInterstitial;
import org.trade.saturn.stark.interstitial.api.NVInterstitialExEventListener;
import org.trade.saturn.stark.interstitial.api.NVInterstitialLoadListener;

public class InterstitialManager {
    private static final String TAG = "InterstitialManager";
    private static volatile InterstitialManager instance;
    /**
     * Holds the most recent interstitial from loadInterstitial; replacing it does not detach the
     * listeners already set on the previous instance.
     */
    private NVInterstitial interstitial;

    private InterstitialManager() {

    }


    public static InterstitialManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager();
                }
            }
        }
        return instance;
    }

    public void loadInterstitial(Activity activity, String unitId, String adForm, boolean isVideo, InterstitialCallBack callBack) {
        if (interstitial != null) {
            interstitial = null;
        }
        NVInterstitial current = new NVInterstitial(activity, unitId);
        interstitial = current;
        // isVideo picks the SDK type string here and the report family in every listener below.
        if (isVideo) {
            interstitial.setInterstitialType("interstitial_video");
        } else {
            interstitial.setInterstitialType("interstitial_normal");
        }
        interstitial.setInterstitialLoadListener(new NVInterstitialLoadListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The instance that loaded is the one shown, even if a later load replaced the field.
                if (current.isAdReady()) {
                    current.show(activity);
                }
                if (isVideo) {
                    AdEventReportUtils.requestSuccessFullVideoAd(unitId, adForm);
                } else {
                    AdEventReportUtils.requestSuccessPlugScreenAd(unitId, adForm);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // The callback hears of the failure before the report, so a caller is told even
                // when no error object arrives.
                if (callBack != null) {
                    callBack.adInterstitialError();
                }
                String adErrorStr;
                if (null == adError) {
                    adErrorStr = "上游没有返回广告错误信息";
                } else {
                    adErrorStr = adError.toString();
                }
                if (isVideo) {
                    AdEventReportUtils.requestFailFullVideoAd(unitId, adForm, adErrorStr);
                } else {
                    AdEventReportUtils.requestFailPlugScreenAd(unitId, adForm, adErrorStr);
                }
            }

        });

        interstitial.setInterstitialEventListener(new NVInterstitialExEventListener() {

            @Override
            public void onInterstitialAdClicked(CacheAdInfo cacheAdInfo) {
                // A click also sends adInterstitialDismiss, so an ad that is clicked and then
                // closed notifies the callback twice.
                if (callBack != null) {
                    callBack.adInterstitialDismiss();
                }
                if (isVideo) {
                    AdEventReportUtils.adClickFullVideoAd(unitId, adForm);
                } else {
                    AdEventReportUtils.adClickPlugAd(unitId, adForm);
                }
            }

            @Override
            public void onInterstitialAdShow(CacheAdInfo cacheAdInfo) {
                if (isVideo) {
                    AdEventReportUtils.adExposedFullVideoAd(unitId, adForm);
                } else {
                    AdEventReportUtils.adExposedPlugScreenAd(unitId, adForm);
                }
            }

            @Override
            public void onInterstitialAdClose(CacheAdInfo cacheAdInfo) {
                if (callBack != null) {
                    callBack.adInterstitialDismiss();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(CacheAdInfo cacheAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(CacheAdInfo cacheAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(CacheAdInfo cacheAdInfo, boolean b) {

            }
        });
        // Start is reported before load, so it comes before the success or failure report for this
        // unit.
        if (isVideo) {
            AdEventReportUtils.requestStartFullVideoAd(unitId, adForm);
        } else {
            AdEventReportUtils.requestStartPlugScreenAd(unitId, adForm);
        }
        interstitial.load(activity);
    }

    /**
     * Uses the stored instance, not one passed in; does nothing if no load has happened yet or if
     * the ad is not ready.
     */
    public void showInterstitial(Activity activity) {
        if (interstitial != null && interstitial.isAdReady()) {
            interstitial.show(activity);
        }
    }


}
