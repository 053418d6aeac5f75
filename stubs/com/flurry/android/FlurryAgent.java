// Stand-in for the Flurry analytics SDK (never initialised by the app): events go to the log.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    public static void logEvent(String event, Map<String, String> params) {
        Log.d("Flurry", event + " " + params);
    }
}
