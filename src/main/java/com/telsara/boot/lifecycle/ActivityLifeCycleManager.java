/*
 * Singleton that installs one ActivityLifeCycleCallbacks on the Application and, on each return to
 * the foreground, opens HotSplashActivity if CommUtils.isAdOpen reports true at that moment.
 * Launching is also gated by mLock, which starts set. Callers must call releaseLock before a
 * return can open the splash screen, and call lock to stop it again. isAppBack exposes the static
 * isAppExit flag kept by the callbacks.
 */
package com.telsara.boot.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telsara.boot.HotSplashActivity;
import com.telsara.boot.utils.CommUtils;
import com.telsara.boot.utils.LogUtils;

public class ActivityLifeCycleManager {

    private ActivityLifeCycleCallbacks mActivityLifeCycleCallbacks;
    private static ActivityLifeCycleManager sInstance;
    /**
     * Starts true, so no splash screen opens until releaseLock is called.
     */
    private boolean                         mLock         = true;

    private ActivityLifeCycleManager() {

    }

    /**
     * Both null checks sit inside the outer synchronized block, so every call takes the class lock
     * and at most one instance is ever created.
     */
    public static ActivityLifeCycleManager getInstance() {
        synchronized (ActivityLifeCycleManager.class) {
            if (sInstance == null) {
                synchronized (ActivityLifeCycleManager.class) {
                    if (sInstance == null) {
                        sInstance = new ActivityLifeCycleManager();
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化并配置处理冷热启动状态。
     */
    public void init(final Application application) {
        // A null application leaves the manager uninitialized, so a later call with a real one
        // still registers.
        if (application == null) {
            return;
        }

        // Repeat calls return here, so the callbacks are registered only once.
        if (mActivityLifeCycleCallbacks != null) {
            return;
        }

        mActivityLifeCycleCallbacks = new ActivityLifeCycleCallbacks();
        mActivityLifeCycleCallbacks.setActivityLifeCycleListener(new ActivityLifeCycleListener() {
            @Override
            public void onAppStartHot() {
                // The ad switch is checked on every return, not once at init.
                if (CommUtils.isAdOpen()) {
                    dealAppStartHot(application.getApplicationContext());
                }
            }

            @Override
            public void onPreAppStartHot() {

            }

            @Override
            public void onAppBack() {

            }
        });

        application.registerActivityLifecycleCallbacks(mActivityLifeCycleCallbacks);

    }

    private void dealAppStartHot(Context context) {
        if(mLock){
            LogUtils.e("ActivityLifeCycleCallba","上锁了");
            return;
        }
        Intent intent = new Intent(context, HotSplashActivity.class);
        // The context is the application context, not an Activity, so NEW_TASK is needed to start
        // an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    public void lock() {
        mLock = true;
    }

    public void releaseLock(){
        mLock = false;
    }

    public boolean isAppBack(){
        return ActivityLifeCycleCallbacks.isAppExit;
    }

}
