// Stand-in for the mediation SDK's banner load callbacks.
package org.trade.saturn.stark.banner.api;

import org.trade.saturn.stark.core.api.AdError;

public interface NVBannerLoadListener {

    void onBannerLoaded();

    void onBannerFailed(AdError adError);
}
