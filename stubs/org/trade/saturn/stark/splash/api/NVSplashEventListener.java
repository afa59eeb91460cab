// Stand-in for the mediation SDK's splash event callbacks.
package org.trade.saturn.stark.splash.api;

import org.trade.saturn.stark.core.api.CacheAdInfo;

public interface NVSplashEventListener {

    void onAdShow(CacheAdInfo cacheAdInfo);

    void onAdClick(CacheAdInfo cacheAdInfo);

    void onAdDismiss(CacheAdInfo cacheAdInfo);
}
