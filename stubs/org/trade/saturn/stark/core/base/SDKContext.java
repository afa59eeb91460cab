// Stand-in for the ad mediation SDK's context. Its remote settings are read from system properties.
package org.trade.saturn.stark.core.base;

import org.trade.saturn.stark.core.api.InitGameCenter;

public class SDKContext {

    private static final SDKContext INSTANCE = new SDKContext();
    private InitGameCenter mGameCenter;

    public static SDKContext getInstance() {
        return INSTANCE;
    }

    public String getAppAuthor() {
        return System.getProperty("nova.app_author", "");
    }

    public String getAppNumber() {
        return System.getProperty("nova.app_number", "");
    }

    public boolean isAdOpen() {
        return Boolean.parseBoolean(System.getProperty("nova.ad_open", "false"));
    }

    /**
     * Null until NovaSDK.initGameCenter.
     */
    public InitGameCenter getGameCenter() {
        return mGameCenter;
    }

    public void setGameCenter(InitGameCenter gameCenter) {
        mGameCenter = gameCenter;
    }
}
