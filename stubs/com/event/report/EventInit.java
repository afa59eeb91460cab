// Stand-in for the analytics SDK's start: it logs the key and channel it was given.
package com.event.report;

import android.content.Context;
import android.util.Log;

public class EventInit {

    private static final EventInit INSTANCE = new EventInit();

    public static EventInit getInstance() {
        return INSTANCE;
    }

    public void umInit(Context context, String appKey, String channel, boolean debug) {
        Log.i("EventInit", "umInit appKey=" + appKey + " channel=" + channel);
    }
}
