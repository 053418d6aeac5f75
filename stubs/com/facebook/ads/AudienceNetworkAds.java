// Stand-in for Facebook Audience Network (an ad service is not rebuilt): every load fails, nothing is shown.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
