/*
 * Counts this app's activities that have started but not yet stopped, so it can tell when the
 * whole app leaves the screen and when it comes back. onActivityStarted increments the count and
 * calls dealAppStartHot while the static isAppExit flag is still set, then clears the flag.
 * onActivityStopped decrements the count and sets the flag again once no activity is visible. The
 * flag starts true, so the very first activity start also notifies the listener through
 * onAppStartHot.
 */
package com.telsara.boot.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifeCycleCallba";
    /**
     * Incremented on each start and decremented on each stop of an activity that filterActivitys
     * does not drop.
     */
    private int                 mActivityCount       = 0;
    private ActivityLifeCycleListener mActivityLifeCycleListener;
    /**
     * Holds local class names, so two instances of the same activity class share one entry, and
     * stopping either removes it.
     */
    private Set<String> mActivityStackNames = new HashSet<>();

    /**
     * Static, so every instance shares it, and ActivityLifeCycleManager.isAppBack reads it.
     */
    public static boolean isAppExit = true;


    public void setActivityLifeCycleListener(ActivityLifeCycleListener listener) {
        this.mActivityLifeCycleListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {



    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (filterActivitys(activity)) {
            return;
        }

        mActivityCount++;

        mActivityStackNames.add(activity.getLocalClassName());


        // Must run before isAppExit is cleared, because dealAppStartHot only notifies while the
        // flag is true; so only the first start after an exit fires onAppStartHot.
        dealAppStartHot();
        isAppExit = false;

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (filterActivitys(activity)) {
            return;
        }

        mActivityCount--;

        mActivityStackNames.remove(activity.getLocalClassName());

        // The next activity starts before the previous one stops, so the count only reaches zero
        // when none of this app's activities is visible. An activity recreated for a configuration
        // change stops before its new instance starts, so that stop is no exit.
        if (mActivityCount <= 0 && !activity.isChangingConfigurations()) {
            // 栈中没有activity就退出了,当前正在显示的activity已经不是本应用的了，就认为应用已经退出了
            isAppExit = true;
            mActivityStackNames.clear();
        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * @return true表示过滤掉这个activity，false表示不过滤
     */
    private boolean filterActivitys(Activity activity) {
        // Always false, so every activity is counted.
        return false;
    }


    private void dealAppStartHot() {

        if (!isAppExit)
        {
            return;
        }

        if (mActivityLifeCycleListener != null) {
            mActivityLifeCycleListener.onAppStartHot();
        }

    }

}
