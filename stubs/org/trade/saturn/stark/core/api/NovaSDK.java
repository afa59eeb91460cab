// Stand-in for the ad mediation SDK's entry point. It keeps whether mediation is initialised and
// decides every ad load: a fill needs mediation and a unit id.
package org.trade.saturn.stark.core.api;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.trade.saturn.stark.core.base.SDKContext;

import java.util.function.Consumer;

public class NovaSDK {

    private static boolean sMediationReady;

    public static void initMediation(Application application) {
        sMediationReady = true;
    }

    public static void initGameCenter(Application application) {
        SDKContext.getInstance().setGameCenter(new InitGameCenter());
    }

    /**
     * Posts onFill, or onFail with the reason, to the main looper.
     */
    public static void fill(String unitId, Runnable onFill, Consumer<AdError> onFail) {
        AdError error = !sMediationReady ? new AdError(1001, "mediation not initialised")
                : TextUtils.isEmpty(unitId) ? new AdError(1002, "empty unit id") : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onFill.run();
            } else {
                onFail.accept(error);
            }
        });
    }
}
