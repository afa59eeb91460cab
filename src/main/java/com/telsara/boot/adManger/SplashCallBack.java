package com.telsara.boot.adManger;

/**
 * SplashManager calls splashAdError on a load failure and splashAdDismiss when the ad closes.
 */
public interface SplashCallBack {

    void splashAdError();

    void splashAdDismiss();
}
