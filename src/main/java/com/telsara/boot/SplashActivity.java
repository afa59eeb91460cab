/*
 * Launch screen that waits for privacy consent and then moves on after fixed delays. onCreate
 * fills the author and number labels, then initPrivacy either shows the consent dialog or goes
 * straight to loadSplash. Agreeing runs Il2cppHelper.invokeApp and initSdk before loadSplash, and
 * declining closes the screen. loadSplash waits 2000 ms, reveals the tip layout, and 3000 ms later
 * starts SecondaryActivity when CommUtils.isAdOpen() is true or MainActivity otherwise. Every
 * delay goes through one main-thread handler that onDestroy clears.
 */
package com.telsara.boot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.boot.faker.Il2cppHelper;
import com.android.boot.faker.MainActivity;
import com.event.report.AdEventReportUtils;
import com.event.report.EventInit;
import com.telsara.boot.adManger.BaseAdContent;
import com.telsara.boot.adManger.nativeAd.NativeAdvanceLoadListener;
import com.telsara.boot.adManger.nativeAd.NativeAdvanceManage;
import com.telsara.boot.adManger.nativeAd.NativeAdvanceShowListener;
import com.telsara.boot.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.utils.ApplicationUtils;
import com.telsara.boot.utils.CommUtils;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.time.rewind.R;

import org.trade.saturn.stark.core.api.NovaSDK;
import org.trade.saturn.stark.core.base.SDKContext;
import org.trade.saturn.stark.privacy.PrivacyClient;
import org.trade.saturn.stark.privacy.PrivacyListener;
import org.trade.saturn.stark.privacy.ShareUtil;

public class SplashActivity extends Activity {

    /**
     * Main-looper handler for every delayed step here, so navigation runs on the UI thread and
     * onDestroy can cancel all of it at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityLifeCycleManager.getInstance().lock();
        setContentView(R.layout.faker_layout_splash);
        healthLayout = findViewById(R.id.faker_layout_tip);
        ImageView iv_age_adapter = findViewById(R.id.iv_age_adapter);
        iv_age_adapter.setVisibility(View.VISIBLE);
        iv_age_adapter.setImageDrawable(getResources().getDrawable(R.drawable.aap_age_adapter));
        ShareUtil.getInstance(this).setBoolean("isOpenGame",true);
        healthLayout.setVisibility(View.GONE);
        doAppAuthorAndNumber();
        // healthLayout is assigned above, before this runs, because the delayed steps that
        // loadSplash posts make it visible.
        initPrivacy();
    }


    private void initPrivacy() {
        if (!PrivacyClient.isPrivacyAgreed(this)) {
            // The app author is matched against four fixed substrings in order, and the first
            // match picks the short code passed to the dialog; an author matching none of them
            // passes an empty code.
            PrivacyClient.showPrivacy(this, SDKContext.getInstance().getAppAuthor().contains("鸿途") ? "ht" :
                    SDKContext.getInstance().getAppAuthor().contains("鸿典") ? "hd" :
                            SDKContext.getInstance().getAppAuthor().contains("诚联") ? "cl" : SDKContext.getInstance().getAppAuthor().contains("中成科") ? "zck" : "", new PrivacyListener() {
                @Override
                public void onAgreed() {
                    // Il2cppHelper.invokeApp and initSdk run only on this first-consent path; when
                    // consent was already given, only loadSplash runs from this activity.
                    Il2cppHelper.invokeApp(ApplicationUtils.getApplication());
                    initSdk();
                    loadSplash();
                }

                @Override
                public void onDisAgreed() {
                    // Declining consent closes the splash without starting any other screen.
                    finish();
                }
            });
        } else {
            loadSplash();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed steps so a destroyed splash never starts the next screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private LinearLayout healthLayout;

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadSplash() {
        // The wait is 2000 ms here plus 3000 ms in either branch, so the next screen starts 5000
        // ms after this call.
        mHandler.postDelayed(() -> {
            AdEventReportUtils.showSplashView();
            // isAdOpen picks the target: true goes to SecondaryActivity and false goes to
            // MainActivity, and both branches show the tip layout first.
            if (CommUtils.isAdOpen()){
                healthLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(this::goNextActivity, 3000);
            }else {
                healthLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(this::goUnityMain, 3000);
            }

        }, 2000);
    }

    /**
     * Loads one native ad for the AD_SPLASH_ONE unit and shows it in the splash ad layout; a close
     * or a show error both reveal the tip layout and lead to SecondaryActivity after 3000 ms.
     */
    private void loadNativeSplash() {
        NativeAdvanceManage nativeAdvanceManage = new NativeAdvanceManage(SplashActivity.this, BaseAdContent.AD_SPLASH_ONE, "cold_splash");
        nativeAdvanceManage.loadNativeAd(new NativeAdvanceLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {
                nativeAdvanceManage.showAd(SplashActivity.this, R.layout.aap_splash_ad_layout, nativeAdData, new NativeAdvanceShowListener() {
                    @Override
                    public void onClose() {
                        healthLayout.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(SplashActivity.this::goNextActivity, 3000);
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(String error) {
                        healthLayout.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(SplashActivity.this::goNextActivity, 3000);
                    }
                });
            }

            @Override
            public void onNativeAdLoadFail(String error) {

            }
        });
    }

    /**
     * Starts MainActivity and finishes the splash, so back navigation does not return to it.
     */
    private void goUnityMain(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Same as goUnityMain, but the target is SecondaryActivity.
     */
    private void goNextActivity() {
        startActivity(new Intent(SplashActivity.this, SecondaryActivity.class));
        finish();
    }

    /**
     * Each label gets its format string filled with the SDK value, or is hidden when that value is
     * empty or null; a layout without the view is skipped.
     */
    private void doAppAuthorAndNumber() {
        TextView tvAuthor = findViewById(R.id.tv_author);
        if (tvAuthor != null) {
            if (TextUtils.isEmpty(SDKContext.getInstance().getAppAuthor())) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setText(String.format(getString(R.string.faker_app_author), SDKContext.getInstance().getAppAuthor()));
            }
        }

        TextView tvNumber = findViewById(R.id.tv_number);
        if (tvNumber != null) {
            if (TextUtils.isEmpty(SDKContext.getInstance().getAppNumber())) {
                tvNumber.setVisibility(View.GONE);
            } else {
                tvNumber.setText(String.format(getString(R.string.faker_app_number), SDKContext.getInstance().getAppNumber()));
            }
        }

    }

    /**
     * Analytics init uses the key and channel from BaseAdContent, then mediation and game-center
     * init follow, all with the application context.
     */
    private void initSdk() {
        EventInit.getInstance().umInit(ApplicationUtils.getApplication(),BaseAdContent.UM_APP_KEY,BaseAdContent.UM_CHANNEL,false);
        NovaSDK.initMediation(ApplicationUtils.getApplication());
        NovaSDK.initGameCenter(ApplicationUtils.getApplication());
    }
}
