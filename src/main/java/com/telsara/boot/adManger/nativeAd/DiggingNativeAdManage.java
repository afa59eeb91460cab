/*
 * Shows one native ad at a time as a view laid over an activity's decor view. loadDiggingNativeAd
 * tears down any previous ad, creates a NativeAd and requests it. On success, showAd inflates the
 * caller's layout and attaches it at a top margin taken from screen height. It then fills the
 * image and label and registers the view with the ad. The singleton holds the current NativeAd and
 * inflated view, so a new load, the close button or an ad click all go through destroy() to
 * release both. Request start, success, failure, click and exposure are reported with the ad id
 * and form.
 */
package com.telsara.boot.adManger.nativeAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.utils.DensityTool;
import com.telsara.boot.utils.LogUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.time.rewind.R;

import java.util.List;

import org.trade.saturn.stark.nativead.api.NVNativeImageView;

public class DiggingNativeAdManage {
    private static final String TAG = "DiggingNativeAdManage";

    private View convertView;
    /**
     * Double-checked lazy creation; volatile makes other threads see a fully built instance.
     */
    private static volatile DiggingNativeAdManage mInstance;

    private DiggingNativeAdManage() {
    }

    public static DiggingNativeAdManage getInstance() {
        if (mInstance == null) {
            synchronized (DiggingNativeAdManage.class) {
                if (mInstance == null) {
                    mInstance = new DiggingNativeAdManage();
                }
            }
        }
        return mInstance;
    }

    /**
     * showAd has no adId/adForm parameters, so its click and exposure reports read these fields as
     * set by the latest load.
     */
    private String adForm, adId;

    private NativeAd mNativeAd;

    /**
     * @param act              activity
     * @param layoutId         布局Id
     * @param topYHome         顶部偏移占屏幕高度的比例
     * @param gravity          对齐方式
     * @param placeholderAlpha 透明度
     * @param adForm           广告形式标识
     * @param adId             广告位Id
     */
    public void loadDiggingNativeAd(Activity act, String adId, String adForm, int layoutId, float topYHome, int gravity, float placeholderAlpha) {
        // Releases the earlier ad and overlay before this load replaces mNativeAd.
        this.destroy();
        this.adForm = adForm;
        this.adId = adId;
        mNativeAd = new NativeAd();
        mNativeAd.load(adId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                // A success carrying null data returns before any report or view work.
                if (nativeAdData == null) {
                    return;
                }
                AdEventReportUtils.requestSuccessNativeAd(adId, adForm);
                showAd(act, layoutId, topYHome, gravity, placeholderAlpha, nativeAdData);
                LogUtils.e(TAG, "onAdLoadSuccess");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                LogUtils.e(TAG, "onAdLoadFailed===" + errorMessage);
                AdEventReportUtils.requestFailNativeAd(adId, adForm, errorMessage);
            }
        });
        LogUtils.e(TAG, "startLoad");
        // Start is reported after load() returns, whatever the load's outcome.
        AdEventReportUtils.requestStartNativeAd(adId, adForm);
    }

    /**
     * Each part is null-checked, so repeated calls do nothing extra; convertView is cleared only
     * when it had a parent.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (convertView != null) {
            if (convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
                convertView = null;
            }
        }
    }

    private void showAd(Activity act, int layoutId, float topYHome, int gravity, float placeholderAlpha, NativeAdData nativeAdData) {
        // A null activity stops before anything is inflated or attached.
        if (act == null) {
            return;
        }
        // The cast relies on the decor view being a FrameLayout, which the
        // FrameLayout.LayoutParams below also need.
        FrameLayout decorView = (FrameLayout) act.getWindow().getDecorView();
        if (convertView != null) {
            if (convertView.getParent() != null) {
                ((ViewGroup) convertView.getParent()).removeView(convertView);
                convertView = null;
            }
        }
        convertView = View.inflate(act, layoutId, null);
        // The top margin is a fraction of screen height: with a height of 2000 px and topYHome
        // 0.1, the margin is 200 px.
        int topYH = (int) (DensityTool.getScresHeight(act) * topYHome);
        LogUtils.e(TAG, "topYHome==" + topYH);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The caller's gravity places the wrap-content view in the decor view, and the top margin
        // pushes it down.
        params.gravity = gravity;
        params.setMargins(0, topYH, 0, 0);
        decorView.addView(convertView, params);

        // Binding is skipped when destroy() cleared mNativeAd after the load started.
        if (mNativeAd == null || nativeAdData == null || convertView == null) {
            return;
        }
        ImageView adClose = convertView.findViewById(R.id.ad_close);
        NVNativeImageView ivAdSubject = convertView.findViewById(R.id.iv_ad_subject);
        TextView ivAdLabel = convertView.findViewById(R.id.iv_ad_label);
        if (adClose != null) {
            adClose.setOnClickListener(v -> destroy());
        }
        // Uses the first image URL. A null or empty list, or an empty first URL, falls back to the
        // fixed string with the default drawable.
        if (ivAdSubject != null) {
            List<String> imageList = nativeAdData.getImageList();
            if (imageList == null || imageList.isEmpty()) {
                ivAdSubject.setImage("sssss", R.drawable.aap_ad_default);
            } else {
                String imageUrl = imageList.get(0);
                if (TextUtils.isEmpty(imageUrl)) {
                    ivAdSubject.setImage("sssss", R.drawable.aap_ad_default);
                } else {
                    ivAdSubject.setImage(imageUrl, R.drawable.aap_ad_default);
                }
            }
            // The caller's alpha applies to the image view only.
            ivAdSubject.setAlpha(placeholderAlpha);
        }
        if (ivAdLabel != null) {
            ivAdLabel.setText(nativeAdData.getAdMark());
        }

        if (mNativeAd != null) {
            // The whole inflated layout is registered with the ad, and the listener reports clicks
            // and exposures.
            mNativeAd.registerAdView(convertView, new NativeAd.NativeAdInteractionListener() {
                @Override
                public void onAdClick() {
                    // A click removes the overlay and destroys the ad before the click is
                    // reported.
                    DiggingNativeAdManage.this.destroy();
                    LogUtils.e(TAG, "onAdClick");
                    AdEventReportUtils.adClickNativeAd(adId, adForm);
                }

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG, "onAdShow");
                    AdEventReportUtils.adExposedNativeAd(adId, adForm);
                }
            });
        }
    }
}
