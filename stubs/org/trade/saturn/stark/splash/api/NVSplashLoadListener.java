// Stand-in for the mediation SDK's splash load callbacks.
package org.trade.saturn.stark.splash.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVSplashLoadListener {

    void onAdLoaded();

    void onNoAdError(AdError adError);
}
