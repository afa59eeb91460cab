// Stand-in for the privacy SDK's settings store, kept in SharedPreferences.
package org.trade.saturn.stark.privacy;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {

    private final SharedPreferences mPreferences;

    private ShareUtil(Context context) {
        mPreferences = context.getSharedPreferences("nova_share", Context.MODE_PRIVATE);
    }

    public static ShareUtil getInstance(Context context) {
        return new ShareUtil(context);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }
}
