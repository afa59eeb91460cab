// Stand-in for the native ad SDK. A load fills with a placeholder naming its id, or fails for an
// empty id; a registered view reports one show and a click on each tap. destroy() stops callbacks.
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;

public class NativeAd {

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String errorMessage);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDestroyed;

    public void load(String tagId, NativeAdLoadListener listener) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(tagId)) {
                listener.onAdLoadFailed(-100, "empty tag id");
            } else {
                listener.onAdLoadSuccess(new NativeAdData("Ad " + tagId, "Placeholder ad " + tagId,
                        Collections.emptyList(), "广告", 1));
            }
        });
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        view.setOnClickListener(v -> {
            if (!mDestroyed) {
                listener.onAdClick();
            }
        });
        mHandler.post(listener::onAdShow);
    }

    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
