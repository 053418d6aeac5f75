// Stand-in for the AdMob SDK (an ad service is not rebuilt): every load fails, nothing is shown.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The error every load of this stand-in reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: ads are not served in this build");
    }
}
