// Stand-in for the privacy SDK: a consent dialog whose answer is stored.
package org.trade.saturn.stark.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class PrivacyClient {

    private static final String KEY_AGREED = "privacy_agreed";

    public static boolean isPrivacyAgreed(Context context) {
        return ShareUtil.getInstance(context).getBoolean(KEY_AGREED);
    }

    public static void showPrivacy(Activity activity, String tag, PrivacyListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("请阅读并同意隐私政策 [" + tag + "] 后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    ShareUtil.getInstance(activity).setBoolean(KEY_AGREED, true);
                    listener.onAgreed();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisAgreed())
                .show();
    }
}
