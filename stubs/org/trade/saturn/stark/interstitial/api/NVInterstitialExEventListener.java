// Stand-in for the mediation SDK's interstitial event callbacks.
package org.trade.saturn.stark.interstitial.api;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVInterstitialExEventListener {

    void onInterstitialAdClicked(CacheAdInfo cacheAdInfo);

    void onInterstitialAdShow(CacheAdInfo cacheAdInfo);

    void onInterstitialAdClose(CacheAdInfo cacheAdInfo);

    void onInterstitialAdVideoStart(CacheAdInfo cacheAdInfo);

    void onInterstitialAdVideoEnd(CacheAdInfo cacheAdInfo);

    void onInterstitialAdVideoError(AdError adError);

    void onDeeplinkCallback(CacheAdInfo cacheAdInfo, boolean isSuccess);
}
