package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's banner sizes, which can't be had here.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
