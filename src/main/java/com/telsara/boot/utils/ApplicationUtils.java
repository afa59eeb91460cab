package com.telsara.boot.utils;

import android.app.Application;

/**
 * Holds the process's Application, stored by BootApplication when the process starts.
 */
public class ApplicationUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
