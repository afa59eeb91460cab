// Stand-in for the mediation SDK's splash ad. A fill is shown as a full-screen Dialog with the title
// and description: a tap is a click; its skip word, or 5 s, dismisses it.
package org.trade.saturn.stark.splash.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.core.api.NovaSDK;

public class NVSplashAd {

    private static final long SHOW_MILLIS = 5000;
    private final String mUnitId;
    private final NVSplashLoadListener mLoadListener;
    private NVSplashEventListener mEventListener;
    private String mTitle;
    private String mDescription;
    private boolean mReady;

    public NVSplashAd(Activity activity, String unitId, NVSplashLoadListener listener, int fetchTimeout) {
        mUnitId = unitId;
        mLoadListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setSplashEventListener(NVSplashEventListener listener) {
        mEventListener = listener;
    }

    public void loadAd() {
        NovaSDK.fill(mUnitId, () -> {
            mReady = true;
            mLoadListener.onAdLoaded();
        }, mLoadListener::onNoAdError);
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        mReady = false;
        CacheAdInfo info = new CacheAdInfo(mUnitId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout ad = new LinearLayout(activity);
        ad.setOrientation(LinearLayout.VERTICAL);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x00, 0x69, 0x5C));
        for (String line : new String[]{mTitle, mDescription, "Ad " + mUnitId}) {
            TextView text = new TextView(activity);
            text.setText(line);
            text.setTextColor(Color.WHITE);
            ad.addView(text);
        }
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.YELLOW);
        skip.setPadding(0, 48, 0, 0);
        ad.addView(skip);
        ad.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onAdClick(info);
            }
        });
        skip.setOnClickListener(v -> dialog.dismiss());
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(dialog::dismiss, SHOW_MILLIS);
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacksAndMessages(null);
            if (mEventListener != null) {
                mEventListener.onAdDismiss(info);
            }
        });
        dialog.setContentView(ad);
        dialog.show();
        if (mEventListener != null) {
            mEventListener.onAdShow(info);
        }
    }
}
