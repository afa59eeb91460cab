// Stand-in for the mediation SDK's banner view. A fill shows a plain placeholder naming the unit id:
// a tap on it is a click, its close word closes it.
package org.trade.saturn.stark.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.core.api.NovaSDK;

public class NVBannerView extends FrameLayout {

    private String mUnitId;
    private NVBannerLoadListener mLoadListener;
    private NVBannerEventListener mEventListener;
    private boolean mDestroyed;

    public NVBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerLoadListener(NVBannerLoadListener listener) {
        mLoadListener = listener;
    }

    public void setBannerEventListener(NVBannerEventListener listener) {
        mEventListener = listener;
    }

    public void loadAd() {
        NovaSDK.fill(mUnitId, this::showPlaceholder, error -> {
            if (!mDestroyed && mLoadListener != null) {
                mLoadListener.onBannerFailed(error);
            }
        });
    }

    private void showPlaceholder() {
        if (mDestroyed) {
            return;
        }
        CacheAdInfo info = new CacheAdInfo(mUnitId);
        LinearLayout ad = new LinearLayout(getContext());
        ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        ad.setGravity(Gravity.CENTER_VERTICAL);
        ad.setPadding(24, 24, 24, 24);
        TextView text = new TextView(getContext());
        text.setText("Ad " + mUnitId);
        text.setTextColor(Color.WHITE);
        TextView close = new TextView(getContext());
        close.setText("关闭");
        close.setTextColor(Color.YELLOW);
        ad.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ad.addView(close);
        ad.setOnClickListener(v -> {
            if (mEventListener != null) {
                mEventListener.onBannerClicked(info);
            }
        });
        close.setOnClickListener(v -> {
            removeAllViews();
            if (mEventListener != null) {
                mEventListener.onBannerClose(info);
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mLoadListener != null) {
            mLoadListener.onBannerLoaded();
        }
        if (mEventListener != null) {
            mEventListener.onBannerShow(info);
        }
    }

    public void destroy() {
        mDestroyed = true;
        removeAllViews();
    }
}
