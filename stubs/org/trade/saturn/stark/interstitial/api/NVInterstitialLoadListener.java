// Stand-in for the mediation SDK's interstitial load callbacks.
package org.trade.saturn.stark.interstitial.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVInterstitialLoadListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);
}
