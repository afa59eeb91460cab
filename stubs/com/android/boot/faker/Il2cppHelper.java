// Stand-in for the Unity game's native start: it logs that the game was started.
package com.android.boot.faker;

import android.app.Application;
import android.util.Log;

public class Il2cppHelper {

    public static void invokeApp(Application application) {
        Log.i("Il2cppHelper", "invokeApp " + application.getPackageName());
    }
}
