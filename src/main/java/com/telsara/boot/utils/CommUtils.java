/*
 * Static helpers over the Android framework and the SDKContext singleton. isAdOpen and getChannel
 * read SDKContext: the channel is the game center's provider name, or a fixed default when the
 * game center or its provider is missing. getStatusBarHeight looks up the system dimension
 * resource. isMainProcess compares the package name with the name of the running process whose pid
 * matches this one.
 */
package com.telsara.boot.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import org.trade.saturn.stark.core.api.InitGameCenter;
import org.trade.saturn.stark.core.base.SDKContext;

public class CommUtils {
    public static boolean isAdOpen() {
        return SDKContext.getInstance().isAdOpen();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the resource is missing, so the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        boolean isMainProcess = false;
        try {
            // The default process is named after the package, so equality means the main process;
            // any exception leaves the result false.
            isMainProcess = context.getPackageName().equals(getCurrentProcessName(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMainProcess;
    }

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If no entry matches, the name stays empty and isMainProcess returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }
        return processName;
    }

    public static String getChannel() {
        // Kept when there is no game center or its provider name is null or empty.
        String channel = "default_channel";
        InitGameCenter gameCenter = SDKContext.getInstance().getGameCenter();
        if (gameCenter != null) {
            String provider = gameCenter.getGameCenterProvider();
            if (!TextUtils.isEmpty(provider)) {
                channel = provider;
            }
        }
        return channel;
    }

}
