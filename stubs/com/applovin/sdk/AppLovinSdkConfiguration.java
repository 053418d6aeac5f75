// Stand-in for AppLovin MAX (an ad service is not rebuilt): every load fails, nothing is ever ready.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
