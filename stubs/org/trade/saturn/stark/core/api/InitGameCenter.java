// Stand-in for the mediation SDK's game center. Its provider is the system property nova.game_center.
package org.trade.saturn.stark.core.api;

public class InitGameCenter {

    public String getGameCenterProvider() {
        return System.getProperty("nova.game_center");
    }
}
