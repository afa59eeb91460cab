/*
 * Debounces clicks against one shared timestamp: a call within the window of the last accepted
 * call returns true and leaves the timestamp unchanged. Example: a click is accepted at 0, and a
 * call at 1000 with the default 1500 ms window is rejected.
 */
package com.telsara.boot.adManger;

public class ClickTimeUtils {

    private static long lastSystemTime = 0;

    public static boolean isFastClick(long time) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastSystemTime < time) {
            return true;
        }
        lastSystemTime = currentTimeMillis;
        return false;
    }


    public static boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastSystemTime < 1500) {
            return true;
        }
        lastSystemTime = currentTimeMillis;
        return false;
    }
}
