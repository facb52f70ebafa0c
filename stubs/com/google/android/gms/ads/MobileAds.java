package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point, which can't be had here: it shows no ads.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
