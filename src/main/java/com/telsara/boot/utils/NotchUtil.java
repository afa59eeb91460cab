package com.telsara.boot.utils;

import android.app.Activity;
import android.view.WindowInsets;

public class NotchUtil {

    /**
     * True when the activity's window reports a display cutout (a notch).
     */
    public static boolean getScreenType(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
