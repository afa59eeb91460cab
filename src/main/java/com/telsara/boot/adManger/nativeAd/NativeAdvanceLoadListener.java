/*
 * Callback for a native ad load: the ad data, or an error message.
 */
package com.telsara.boot.adManger.nativeAd;

import com.miui.zeus.mimo.sdk.NativeAdData;

public interface NativeAdvanceLoadListener {

    void onNativeAdLoaded(NativeAdData nativeAdData);

    void onNativeAdLoadFail(String error);
}
