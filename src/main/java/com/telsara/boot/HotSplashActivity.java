package com.telsara.boot;

import android.app.Activity;
import android.os.Bundle;

import com.telsara.boot.adManger.BaseAdContent;
import com.telsara.boot.adManger.SplashCallBack;
import com.telsara.boot.adManger.SplashManager;

/**
 * Hot-start splash ad, opened by ActivityLifeCycleManager when the app returns from the background.
 * It finishes when the ad closes or fails, uncovering the game again.
 */
public class HotSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashManager.getInstance().loadShowSplash(this, BaseAdContent.AD_SPLASH_THREE, "hot_splash", new SplashCallBack() {
            @Override
            public void splashAdError() {
                finish();
            }

            @Override
            public void splashAdDismiss() {
                finish();
            }
        });
    }
}
