/*
 * Shows the cold-start splash ad with the AD_SPLASH_TWO unit and the "cold_splash" form, and sends
 * both callback outcomes, a load error or a close, to one exit that opens the game.
 */
package com.telsara.boot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.adManger.BaseAdContent;
import com.telsara.boot.adManger.SplashCallBack;
import com.telsara.boot.adManger.SplashManager;
import com.telsara.boot.lifecycle.ActivityLifeCycleManager;

/**
 * Cold-start splash ad. When it closes or fails, the hot-start lock is released and the game opens.
 */
public class SecondaryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashManager.getInstance().loadShowSplash(this, BaseAdContent.AD_SPLASH_TWO, "cold_splash", new SplashCallBack() {
            @Override
            public void splashAdError() {
                goUnityMain();
            }

            @Override
            public void splashAdDismiss() {
                goUnityMain();
            }
        });
    }

    private void goUnityMain() {
        // The lock is released before the game starts, so later returns from the background can
        // open a hot splash. While the lock is held, no hot splash opens.
        ActivityLifeCycleManager.getInstance().releaseLock();
        startActivity(new Intent(SecondaryActivity.this, MainActivity.class));
        finish();
    }
}
