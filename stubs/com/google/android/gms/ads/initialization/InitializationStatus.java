// Stand-in for the AdMob SDK (an ad service is not rebuilt): every load fails, nothing is shown.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
