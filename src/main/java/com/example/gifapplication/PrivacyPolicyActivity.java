/*
 * Shows the privacy policy full screen with clickable links in its body and link texts. It
 * registers with a new ad manager, and on Back it requests the back-location interstitial and then
 * closes.
 */
package com.example.gifapplication;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class PrivacyPolicyActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);



        // Like the other screens, it builds its own manager and sets itself as listener.
        new WebelinxAdManager(PrivacyPolicyActivity.this, false);

        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
        }

        TextView tv = findViewById(R.id.txtPrivacyPolicyBody);
        // LinkMovementMethod makes taps on link spans open them; without it the links would show
        // but not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv1 = findViewById(R.id.txtPrivacyPolicyLink);
        tv1.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The screen finishes right after requesting the ad.
     */
    @Override
    public void onBackPressed() {
        WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        finish();
    }

    /**
     * These callbacks need no action on this screen.
     */
    @Override
    public void onInterstitialShow(String adLocation) {

    }

    @Override
    public void onInterstitialClose(String adLocation) {

    }

    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) {

    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerFailedToLoad() {

    }

    @Override
    public void onBannerClicked() {

    }

    @Override
    public void onNativeClicked() {

    }



}
