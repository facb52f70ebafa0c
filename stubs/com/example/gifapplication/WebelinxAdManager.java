package com.example.gifapplication;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the app's ad manager, whose ad services can't be had here: it shows no ads.
 * The last one created is the instance every screen asks for.
 */
public class WebelinxAdManager {

    private static WebelinxAdManager instance;
    private AdManagerListener listener;

    public WebelinxAdManager(Activity activity, boolean splash) {
        instance = this;
    }

    public static WebelinxAdManager getInstance() {
        return instance;
    }

    public void setAdManagerListener(AdManagerListener listener) {
        this.listener = listener;
    }

    /**
     * There is no native ad to be had, so the listener is told so at once.
     */
    public void getNativeAd() {
        if (listener != null) {
            listener.onNativeLoaded(null);
        }
    }

    public void loadUnityExitAd(Activity activity) {
    }

    public void showUnityAd() {
    }

    public void showAd(String placement) {
    }

    public void showStartAd() {
    }

    public interface AdManagerListener {
        void onInterstitialShow(String placement);

        void onInterstitialClose(String placement);

        void onNativeLoaded(UnifiedNativeAd nativeAd);

        void onBannerLoaded();

        void onBannerFailedToLoad();

        void onBannerClicked();

        void onNativeClicked();
    }
}
