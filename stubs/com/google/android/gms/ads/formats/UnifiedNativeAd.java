package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad, which can't be had here.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();
}
