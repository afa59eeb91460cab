// Stand-in for the mediation SDK's interstitial ad. A fill is shown as a plain Dialog naming the
// type and unit id: a tap on it is a click, dismissing it is a close.
package org.trade.saturn.stark.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.core.api.NovaSDK;

public class NVInterstitial {

    private final String mUnitId;
    private String mType;
    private NVInterstitialLoadListener mLoadListener;
    private NVInterstitialExEventListener mEventListener;
    private boolean mReady;

    public NVInterstitial(Activity activity, String unitId) {
        mUnitId = unitId;
    }

    public void setInterstitialType(String type) {
        mType = type;
    }

    public void setInterstitialLoadListener(NVInterstitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setInterstitialEventListener(NVInterstitialExEventListener listener) {
        mEventListener = listener;
    }

    public void load(Activity activity) {
        NovaSDK.fill(mUnitId, () -> {
            mReady = true;
            if (mLoadListener != null) {
                mLoadListener.onInterstitialAdLoaded();
            }
        }, error -> {
            if (mLoadListener != null) {
                mLoadListener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    public void show(Activity activity) {
        mReady = false;
        CacheAdInfo info = new CacheAdInfo(mUnitId);
        TextView ad = new TextView(activity);
        ad.setText(mType + "\nAd " + mUnitId);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(600);
        ad.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        ad.setTextColor(Color.WHITE);
        ad.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onInterstitialAdClicked(info);
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> {
            if (mEventListener != null) {
                mEventListener.onInterstitialAdClose(info);
            }
        });
        dialog.show();
        if (mEventListener != null) {
            mEventListener.onInterstitialAdShow(info);
        }
    }
}
