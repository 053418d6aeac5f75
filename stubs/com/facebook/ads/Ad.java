// Stand-in for Facebook Audience Network (an ad service is not rebuilt): every load fails, nothing is shown.
package com.facebook.ads;

public interface Ad {
}
