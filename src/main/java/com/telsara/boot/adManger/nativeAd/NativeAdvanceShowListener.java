/*
 * Callback for a shown native ad: close, exposure, click or error.
 */
package com.telsara.boot.adManger.nativeAd;

public interface NativeAdvanceShowListener {

    void onClose();

    void onAdShow();

    void onAdClicked();

    void onError(String error);
}
