/*
 * Loads one native ad through the MiMo `NativeAd` SDK and renders the returned `NativeAdData` into
 * a layout, either inside a caller's container or as an overlay on the activity's decor view.
 * Request, success, failure, click and exposure events are reported through `AdEventReportUtils`
 * with the ad id and form. The caller is expected to call `loadNativeAd`, receive the data in its
 * load listener, then call one of the `showAd` overloads. Both overloads share the SDK instance,
 * the current show listener, the main-thread handler that drives a four-second auto-close, and the
 * overlay view that `destroy` detaches. A small string-keyed map can hold loaded data between
 * loading and showing.
 */
package com.telsara.boot.adManger.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.event.report.AdEventReportUtils;
import com.telsara.boot.utils.LogUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.time.rewind.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.trade.saturn.stark.nativead.api.NVNativeImageView;

public class NativeAdvanceManage {

    private static final String TAG = "NativeAdvanceManage";
    private final String adId;
    private final String adForm;
    private NativeAd mNativeAd;
    /**
     * Held weakly so this object does not keep the activity reachable.
     */
    private WeakReference<Activity> mActivity;
    private NativeAdvanceLoadListener mNativeAdLoadListener;
    private NativeAdvanceShowListener mNativeAdShowListener;
    private String mBeanKey;
    private View convertView;
    /**
     * Bound to the main looper so the delayed auto-close runs on the UI thread;
     * `removeCallbacksAndMessages(null)` clears every pending runnable on it, including that
     * timer.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * May hold entries under several keys, but reads and removals only use the key from the last
     * `putNativeAdData` call.
     */
    private final Map<String, NativeAdData> mNativeAdDataMap = new HashMap<>();
    /**
     * The SDK instance is created here, so a freshly built manager can load at once; after
     * `destroy`, `loadNativeAd` creates a new one.
     */
    public NativeAdvanceManage(Activity context, String codeId, String adFormType) {
        adId = codeId;
        adForm = adFormType;
        LogUtils.e(TAG,"请求的广告ID adId=="+adId);
        mActivity = new WeakReference<>(context);
        init();
    }

    private void init() {
        mNativeAd = new NativeAd();
    }

    /**
     * Each call replaces the stored load listener, so only the latest caller's listener gets the
     * result of any pending load.
     */
    public void loadNativeAd(NativeAdvanceLoadListener listener) {
        if (mNativeAd == null) {
            init();
        }
        mNativeAdLoadListener = listener;
        LogUtils.e(TAG,"startLoad");
        AdEventReportUtils.requestStartNativeAd(adId, adForm);
        mNativeAd.load(adId, new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                // A null result is dropped: no listener call and no success report, so the caller
                // hears nothing for that request.
                if (nativeAdData == null) {
                    return;
                }
                if (mNativeAdLoadListener != null) {
                    mNativeAdLoadListener.onNativeAdLoaded(nativeAdData);
                }
                LogUtils.e(TAG,"onAdLoadSuccess");

                AdEventReportUtils.requestSuccessNativeAd(adId, adForm);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMessage) {
                if (mNativeAdLoadListener != null) {
                    mNativeAdLoadListener.onNativeAdLoadFail(errorMessage);
                }
                LogUtils.e(TAG,"onAdLoadFailed===="+errorCode+errorMessage);
                AdEventReportUtils.requestFailNativeAd(adId, adForm, errorMessage);
            }
        });
    }

    /**
     * After this, `mNativeAd` is null, so the container overload of `showAd` returns early and the
     * overlay overload skips registration until `loadNativeAd` runs again. The overlay view is
     * detached only if it has a parent; otherwise the field keeps its reference.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        if (convertView != null && convertView.getParent() != null) {
            ((ViewGroup) this.convertView.getParent()).removeView(this.convertView);
            this.convertView = null;
        }
    }

    /**
     * Returns silently with no callback if the SDK instance is gone (for example after a click
     * triggered `destroy`), or if the data or container is null. Every view id in the layout is
     * optional; a missing one is skipped.
     */
    public  void showAd(Activity context,RelativeLayout container, int layoutId,NativeAdData nativeAdData, NativeAdvanceShowListener listener) {
        if (mNativeAd == null || nativeAdData == null || container == null) {
            return;
        }
        mNativeAdShowListener = listener;
        // Clears any auto-close still pending from an earlier show, so only this show's timer can
        // fire.
        mHandler.removeCallbacksAndMessages(null);
        // Inflated with `attachToRoot` false so layout params come from the container while the
        // view is added manually after the container is cleared.
        View adView = LayoutInflater.from(context)
                .inflate(layoutId, container, false);
        ImageView adClose = adView.findViewById(R.id.ad_close);
        TextView adTextClose = adView.findViewById(R.id.ad_text_close);
        TextView adTitle = adView.findViewById(R.id.ad_title);
        NVNativeImageView ivAdSubject = adView.findViewById(R.id.iv_ad_subject);
        TextView ivAdLabel = adView.findViewById(R.id.iv_ad_label);
        TextView adDesc = adView.findViewById(R.id.ad_desc);
        Button adClickBtn = adView.findViewById(R.id.ad_click_btn);
        // In this overload, the close icon only cancels the timer and notifies the listener; it
        // does not call `destroy`, so the ad view stays in the container.
        if (adClose != null) {
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHandler.removeCallbacksAndMessages(null);
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onClose();
                    }
                }
            });
        }

        if (adTextClose!=null){
            adTextClose.setText("跳过");
            // The close callback fires 4000 ms later unless the user taps close first or showAd
            // runs again. It still fires after a click's destroy.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onClose();
                    }
                }
            },4 * 1000);
            adTextClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHandler.removeCallbacksAndMessages(null);
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onClose();
                    }
                }
            });
        }

        // Only the first image URL is used. A null or empty list, or an empty first entry, falls
        // back to the placeholder string with the default drawable. For example, the list `["",
        // "b"]` shows the default and never tries `"b"`.
        if (ivAdSubject != null) {
            List<String> imgList = nativeAdData.getImageList();
            if (imgList != null && !imgList.isEmpty()) {
                String imgUrl = imgList.get(0);
                if(TextUtils.isEmpty(imgUrl)){
                    ivAdSubject.setImage("sssss", R.drawable.aap_ad_default);
                }else{
                    ivAdSubject.setImage(imgUrl, R.drawable.aap_ad_default);
                }
            }else{
                ivAdSubject.setImage("sssss", R.drawable.aap_ad_default);
            }
        }

        if (ivAdLabel != null) {
            ivAdLabel.setText(nativeAdData.getAdMark());
        }

        if (adDesc != null) {
            adDesc.setText(nativeAdData.getDesc());
        }

        if (adClickBtn != null) {
            // Ad type 2 gets the download label; type 1 and every other value get the view-details
            // label.
            adClickBtn.setText(getAdTypeName(nativeAdData.getAdType()));
        }
        if (adTitle != null) {
            adTitle.setText(nativeAdData.getTitle());
        }


        // The container is cleared first so it holds only this ad view.
        container.removeAllViews();
        container.addView(adView);
        // The container, not the inflated view, is registered, so clicks anywhere in it count as
        // ad clicks.
        mNativeAd.registerAdView(container, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdClick() {
                // `destroy` runs before the listener, so by the time `onAdClicked` is called the
                // SDK instance is released and null.
                destroy();
                if (mNativeAdShowListener != null) {
                    mNativeAdShowListener.onAdClicked();
                }
                LogUtils.e(TAG,"onAdClick");
                AdEventReportUtils.adClickNativeAd(adId, adForm);
            }

            @Override
            public void onAdShow() {
                if (mNativeAdShowListener != null) {
                    mNativeAdShowListener.onAdShow();
                }
                LogUtils.e(TAG,"onAdShow");
                AdEventReportUtils.adExposedNativeAd(adId, adForm);
            }
        });

    }

    /**
     * Overlay variant: the layout is added directly onto the activity's decor view, which is cast
     * to `FrameLayout`. Unlike the container overload, it does not require a live SDK instance;
     * without one, it still draws the ad but never registers it.
     */
    public void showAd(Activity activity,int layoutId,NativeAdData nativeAdData, NativeAdvanceShowListener listener) {

        if(nativeAdData==null){
            return;
        }
        mNativeAdShowListener = listener;
        mHandler.removeCallbacksAndMessages(null);
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        // Any overlay from an earlier call is detached first, so at most one overlay from this
        // manager sits on the decor view.
        if (convertView != null && convertView.getParent() != null) {
            ((ViewGroup) convertView.getParent()).removeView(convertView);
            convertView = null;
        }
        convertView = View.inflate(activity,layoutId, null);
        decorView.removeView(convertView);
        decorView.addView(convertView);

        this.mNativeAdShowListener = listener;
        ImageView adClose = convertView.findViewById(R.id.ad_close);
        TextView adTitle = convertView.findViewById(R.id.ad_title);
        NVNativeImageView ivAdSubject = convertView.findViewById(R.id.iv_ad_subject);
        TextView ivAdLabel = convertView.findViewById(R.id.iv_ad_label);
        TextView adTextClose = convertView.findViewById(R.id.ad_text_close);
        TextView adDesc = convertView.findViewById(R.id.ad_desc);
        Button adClickBtn = convertView.findViewById(R.id.ad_click_btn);

        if (adClose != null) {
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the close icon also calls `destroy`, which removes the overlay and
                    // releases the SDK instance before `onClose`.
                    mHandler.removeCallbacksAndMessages(null);
                    destroy();
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onClose();
                    }
                }
            });
        }

        // Same four-second auto-close as the container overload. The timer and the skip label call
        // `onClose` without `destroy`, so the overlay stays attached unless `destroy` is called
        // later.
        if (adTextClose!=null){
            adTextClose.setText("跳过");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onClose();
                    }
                }
            },4 * 1000);
            adTextClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHandler.removeCallbacksAndMessages(null);
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onClose();
                    }
                }
            });
        }

        if (ivAdSubject != null) {
            List<String> imgList = nativeAdData.getImageList();
            if (imgList != null && !imgList.isEmpty()) {
                String imgUrl = imgList.get(0);
                if(TextUtils.isEmpty(imgUrl)){
                    ivAdSubject.setImage("sssss", R.drawable.aap_ad_default);
                }else{
                    ivAdSubject.setImage(imgUrl, R.drawable.aap_ad_default);
                }
            }else{
                ivAdSubject.setImage("sssss", R.drawable.aap_ad_default);
            }
        }

        if (ivAdLabel != null) {
            ivAdLabel.setText(nativeAdData.getAdMark());
        }

        if (adDesc != null) {
            adDesc.setText(nativeAdData.getDesc());
        }

        if (adClickBtn != null) {
            adClickBtn.setText(getAdTypeName(nativeAdData.getAdType()));
        }
        if (adTitle != null) {
            adTitle.setText(nativeAdData.getTitle());
        }

        // Registration needs the SDK instance; when it is null, no click or exposure callbacks or
        // reports happen for this overlay.
        if (mNativeAd != null) {
            mNativeAd.registerAdView(convertView, new NativeAd.NativeAdInteractionListener() {
                @Override
                public void onAdClick() {
                    // A click removes the overlay through `destroy` before notifying the listener.
                    destroy();
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onAdClicked();
                    }
                    LogUtils.e(TAG,"onAdClick");
                    AdEventReportUtils.adClickNativeAd(adId, adForm);
                }

                @Override
                public void onAdShow() {
                    if (mNativeAdShowListener != null) {
                        mNativeAdShowListener.onAdShow();
                    }
                    LogUtils.e(TAG,"onAdShow");
                    AdEventReportUtils.adExposedNativeAd(adId, adForm);
                }
            });
        }
    }


    /**
     * The key is stored before validation, so a call with an empty key makes later reads return
     * null. If the data is null, the key still changes but any data already stored under it is
     * kept. For example, `put("a", d1)` followed by `put("a", null)` leaves `getNativeAdData()`
     * returning `d1`.
     */
    public void putNativeAdData(String activityKey, NativeAdData nativeAdData) {
        mBeanKey = activityKey;
        if (TextUtils.isEmpty(activityKey)) {
            LogUtils.i(TAG,"putFeedManager,activityKey is empty");
            return;
        }
        if (nativeAdData == null) {
            LogUtils.i(TAG,"putFeedManager,AdFeedManager is null");
            return;
        }
        // This removes any entry under the new key, so the `containsKey` check below is false for
        // a non-empty key and the new data replaces the old.
        removeNativeAdData();
        if (!containsKey(activityKey))
            mNativeAdDataMap.put(activityKey, nativeAdData);
    }


    /**
     * Looks up only the key from the last `putNativeAdData` call; entries stored under earlier
     * keys are not reachable here.
     */
    public NativeAdData getNativeAdData() {
        if (TextUtils.isEmpty(mBeanKey)) {
            LogUtils.i(TAG,"getFeedManager,activityKey is empty");
            return null;
        }
        return mNativeAdDataMap.containsKey(mBeanKey) ? mNativeAdDataMap.get(mBeanKey) : null;
    }

    /**
     * Removes only the current key's entry; other keys' entries stay in the map.
     */
    public void removeNativeAdData() {
        if (TextUtils.isEmpty(mBeanKey)) {
            LogUtils.i(TAG,"removeFeedManager,activityKey is empty");
            return;
        }
        if (containsKey(mBeanKey))
            mNativeAdDataMap.remove(mBeanKey);
    }

    /**
     * Empty or null keys count as absent rather than being looked up.
     */
    private boolean containsKey(String activityKey) {
        if (TextUtils.isEmpty(activityKey)) {
            LogUtils.i(TAG,"containsKey,activity is null");
            return false;
        }
        return mNativeAdDataMap.containsKey(activityKey);
    }

    /**
     * Maps the SDK's ad type to the button label: type 2 gives the download-now label, and
     * anything else gives view-details.
     */
    private String getAdTypeName(int adType) {
        String adTypeStr;
        switch (adType) {
            case 1:
                adTypeStr = "查看详情";
                break;
            case 2:
                adTypeStr = "立即下载";
                break;
            default:
                adTypeStr = "查看详情";
        }

        return adTypeStr;
    }

}
