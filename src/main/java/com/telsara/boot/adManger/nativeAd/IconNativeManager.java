/*
 * Shows a small native ad icon pinned to the right side of an activity's decor view. loadAd stores
 * the activity weakly, releases any earlier ad, inflates a fixed icon layout and requests the ad.
 * On success the data is kept and showAd is posted to the main-thread handler. There homeNative
 * sizes and attaches the view from screen fractions, the image is filled and the view is
 * registered with the ad. destroy() is reached from the close button or an ad click; it detaches
 * the view, drops the view fields and releases the ad.
 */
package com.telsara.boot.adManger.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.utils.DensityTool;
import com.telsara.boot.utils.LogUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.time.rewind.R;

import java.lang.ref.WeakReference;
import java.util.List;

import org.trade.saturn.stark.nativead.api.NVNativeImageView;

public class IconNativeManager {

    private static final String TAG = "IconNativeManager";

    /**
     * Double-checked lazy creation; volatile makes other threads see a fully built instance.
     */
    private static volatile IconNativeManager mInstance;

    private IconNativeManager() {
    }

    public static IconNativeManager getInstance() {
        if (mInstance == null) {
            synchronized (IconNativeManager.class) {
                if (mInstance == null) {
                    mInstance = new IconNativeManager();
                }
            }
        }
        return mInstance;
    }

    private View mAdContentView;
    private NVNativeImageView imPhoto;
    private ImageView imClose;

    private NativeAd mNativeAd;

    /**
     * Bound to the main looper, so showAd runs its view work on the UI thread even though it is
     * triggered from the load callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Weak so the singleton does not keep the activity alive; showAd checks it before any view
     * work.
     */
    private WeakReference<Activity> mRef;
    private NativeAdData mNativeAdData;
    private String adForm, adId;

    /**
     * Needs mRef to hold a live activity; otherwise the view fields stay as they were.
     */
    private void initView() {
        if (mRef != null && mRef.get() != null) {
            mAdContentView = View.inflate(mRef.get(), R.layout.aap_native_icoc_layout, null);
            imPhoto = mAdContentView.findViewById(R.id.im_ad_des_photo);
            imClose = mAdContentView.findViewById(R.id.im_native_close);
        }
    }

    public void loadAd(Activity act, String adId, String adForm, int placeholderGravity, String placementId, float placeholderAlpha) {
        // mRef must be set before initView below, which inflates from it; destroy() leaves mRef
        // alone.
        this.mRef = new WeakReference<>(act);
        this.adForm = adForm;
        this.adId = adId;

        // destroy() drops the previous view and ad, then initView inflates a fresh layout for this
        // load.
        this.destroy();
        initView();
        mNativeAd = new NativeAd();
        mNativeAd.load(adId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                if (nativeAdData == null) {
                    return;
                }
                // The data is stored before posting, because the posted showAd reads it from this
                // field.
                mNativeAdData = nativeAdData;
                mHandler.post(() -> showAd(placeholderGravity, placeholderAlpha));
                LogUtils.e(TAG, "onAdLoadSuccess");
                AdEventReportUtils.requestSuccessNativeAd(adId, adForm);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                LogUtils.e(TAG, "onAdLoadFailed" + errorMessage);
                AdEventReportUtils.requestFailNativeAd(adId, adForm, errorMessage);
            }
        });
        // Start is reported after load() returns, whatever the load's outcome.
        AdEventReportUtils.requestStartNativeAd(adId, adForm);
    }

    /**
     * Returns with no effect if destroy() dropped the view before the posted task ran, or if the
     * activity is gone.
     */
    private void showAd(int placeholderGravity, float placeholderAlpha) {
        if (mAdContentView == null || mRef == null || mRef.get() == null || mNativeAdData == null) {
            return;
        }
        // Attaches the view first, so the close listener, image and registration apply to the view
        // that is on screen.
        homeNative();

        if (imClose != null) {
            imClose.setOnClickListener(v -> destroy());
        }

        if (imPhoto != null) {
            List<String> imageList = mNativeAdData.getImageList();
            // A null or empty list, or an empty first URL, falls back to the fixed string with the
            // default drawable.
            if (imageList == null || imageList.isEmpty()) {
                imPhoto.setImage("sssss", R.drawable.aap_ad_default);
            } else {
                String imageUrl = imageList.get(0);
                if (TextUtils.isEmpty(imageUrl)) {
                    imPhoto.setImage("sssss", R.drawable.aap_ad_default);
                } else {
                    imPhoto.setImage(imageUrl, R.drawable.aap_ad_default);
                }
            }
            imPhoto.setAlpha(placeholderAlpha);
        }

        if (mNativeAd != null) {
            // The whole icon layout is registered with the ad; a click tears everything down
            // before the click is reported.
            mNativeAd.registerAdView(mAdContentView, new NativeAd.NativeAdInteractionListener() {
                @Override
                public void onAdClick() {
                    IconNativeManager.this.destroy();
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

    /**
     * Any exception is caught and printed, so teardown does not throw into the close click, the ad
     * click or loadAd.
     */
    public void destroy() {
        try {
            if (mAdContentView != null && mAdContentView.getParent() != null) {
                ((ViewGroup) mAdContentView.getParent()).removeView(mAdContentView);
            }
            // The views hold the activity, so they are dropped even when never attached.
            mAdContentView = null;
            imPhoto = null;
            imClose = null;

            if (mNativeAd != null) {
                mNativeAd.destroy();
                mNativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the icon from the screen: on a 1080 x 2400 screen it is 226 x 182 px, right-aligned
     * and 408 px from the top.
     */
    private void homeNative() {
        FrameLayout decorView = (FrameLayout) mRef.get().getWindow().getDecorView();
        int screenWidth = DensityTool.getScressWidth(mRef.get());
        int screenHeight = DensityTool.getScresHeight(mRef.get());
        int width = (int) (screenWidth * 0.21f);
        int height = (int) (screenHeight * 0.076f);
        int marginTop = (int) (screenHeight * 0.17);
        // Reinflates if destroy() ran after showAd's check; this relies on mRef being live, which
        // showAd verified.
        if (mAdContentView == null) {
            initView();
        }
        ViewGroup viewParent = (ViewGroup) mAdContentView.getParent();
        // A view can have only one parent, and addView would throw if it were still attached
        // elsewhere.
        if (viewParent != null) {
            viewParent.removeView(mAdContentView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.RIGHT;
        params.setMargins(0, marginTop, 0, 0);
        decorView.addView(mAdContentView, params);
    }
}
