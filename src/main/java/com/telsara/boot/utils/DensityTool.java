/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.telsara.boot.utils;

import android.content.Context;

public class DensityTool {

    /**
     * Screen width in pixels.
     */
    public static int getScressWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScresHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
