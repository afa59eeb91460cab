/*
 * Notifications from InterstitialManager: an error on load failure, and a dismiss on click or
 * close.
 */
package com.telsara.boot.adManger;

public interface InterstitialCallBack {

    void adInterstitialError();

    void adInterstitialDismiss();
}
