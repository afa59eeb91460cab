package com.telsara.boot;

import android.app.Application;

import com.android.boot.faker.Il2cppHelper;
import com.event.report.EventInit;
import com.telsara.boot.adManger.BaseAdContent;
import com.telsara.boot.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.utils.ApplicationUtils;
import com.telsara.boot.utils.CommUtils;

import org.trade.saturn.stark.core.api.NovaSDK;
import org.trade.saturn.stark.privacy.PrivacyClient;

/**
 * The app's start. When consent is already stored, it starts the game and the SDKs itself, since
 * SplashActivity only does so right after the user agrees.
 */
public class BootApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtils.init(this);
        if (CommUtils.isMainProcess(this)) {
            ActivityLifeCycleManager.getInstance().init(this);
        }
        if (PrivacyClient.isPrivacyAgreed(this)) {
            Il2cppHelper.invokeApp(this);
            EventInit.getInstance().umInit(this, BaseAdContent.UM_APP_KEY, BaseAdContent.UM_CHANNEL, false);
            NovaSDK.initMediation(this);
            NovaSDK.initGameCenter(this);
        }
    }
}
