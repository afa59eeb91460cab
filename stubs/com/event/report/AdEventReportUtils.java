// Stand-in for the analytics SDK's ad events: each event is one line in the Android log, tag
// AdEventReport, with the unit id, the ad form and the error where given.
package com.event.report;

import android.util.Log;

public class AdEventReportUtils {

    private static final String TAG = "AdEventReport";

    private static void report(String event, String unitId, String adForm, String error) {
        Log.i(TAG, event + " unitId=" + unitId + " adForm=" + adForm + (error == null ? "" : " error=" + error));
    }

    public static void showSplashView() {
        Log.i(TAG, "showSplashView");
    }

    // Splash
    public static void requestStartSplashAd(String unitId, String adForm) {
        report("requestStartSplashAd", unitId, adForm, null);
    }

    public static void requestSuccessSplashAd(String unitId, String adForm) {
        report("requestSuccessSplashAd", unitId, adForm, null);
    }

    public static void requestFailSplashAd(String unitId, String adForm, String error) {
        report("requestFailSplashAd", unitId, adForm, error);
    }

    public static void adExposedSplashAd(String unitId, String adForm) {
        report("adExposedSplashAd", unitId, adForm, null);
    }

    public static void adClickSplashAd(String unitId, String adForm) {
        report("adClickSplashAd", unitId, adForm, null);
    }

    // Banner
    public static void requestStartBannerAd(String unitId, String adForm) {
        report("requestStartBannerAd", unitId, adForm, null);
    }

    public static void requestSuccessBannerAd(String unitId, String adForm) {
        report("requestSuccessBannerAd", unitId, adForm, null);
    }

    public static void requestFailBannerAd(String unitId, String adForm, String error) {
        report("requestFailBannerAd", unitId, adForm, error);
    }

    public static void adExposedBannerAd(String unitId, String adForm) {
        report("adExposedBannerAd", unitId, adForm, null);
    }

    public static void adClickBannerAd(String unitId, String adForm) {
        report("adClickBannerAd", unitId, adForm, null);
    }

    // Interstitial
    public static void requestStartPlugScreenAd(String unitId, String adForm) {
        report("requestStartPlugScreenAd", unitId, adForm, null);
    }

    public static void requestSuccessPlugScreenAd(String unitId, String adForm) {
        report("requestSuccessPlugScreenAd", unitId, adForm, null);
    }

    public static void requestFailPlugScreenAd(String unitId, String adForm, String error) {
        report("requestFailPlugScreenAd", unitId, adForm, error);
    }

    public static void adExposedPlugScreenAd(String unitId, String adForm) {
        report("adExposedPlugScreenAd", unitId, adForm, null);
    }

    public static void adClickPlugAd(String unitId, String adForm) {
        report("adClickPlugAd", unitId, adForm, null);
    }

    // Full video
    public static void requestStartFullVideoAd(String unitId, String adForm) {
        report("requestStartFullVideoAd", unitId, adForm, null);
    }

    public static void requestSuccessFullVideoAd(String unitId, String adForm) {
        report("requestSuccessFullVideoAd", unitId, adForm, null);
    }

    public static void requestFailFullVideoAd(String unitId, String adForm, String error) {
        report("requestFailFullVideoAd", unitId, adForm, error);
    }

    public static void adExposedFullVideoAd(String unitId, String adForm) {
        report("adExposedFullVideoAd", unitId, adForm, null);
    }

    public static void adClickFullVideoAd(String unitId, String adForm) {
        report("adClickFullVideoAd", unitId, adForm, null);
    }

    // Native
    public static void requestStartNativeAd(String unitId, String adForm) {
        report("requestStartNativeAd", unitId, adForm, null);
    }

    public static void requestSuccessNativeAd(String unitId, String adForm) {
        report("requestSuccessNativeAd", unitId, adForm, null);
    }

    public static void requestFailNativeAd(String unitId, String adForm, String error) {
        report("requestFailNativeAd", unitId, adForm, error);
    }

    public static void adExposedNativeAd(String unitId, String adForm) {
        report("adExposedNativeAd", unitId, adForm, null);
    }

    public static void adClickNativeAd(String unitId, String adForm) {
        report("adClickNativeAd", unitId, adForm, null);
    }
}
