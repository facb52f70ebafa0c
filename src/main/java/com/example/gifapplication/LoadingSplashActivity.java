/*
 * Shows a full-screen splash for six seconds, then opens HomeActivity, asks the ad manager for the
 * start ad and closes itself. The manager is built here with true as its second argument and this
 * screen as listener, though every listener callback is empty.
 */
package com.example.gifapplication;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class LoadingSplashActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {

    /**
     * Kept in a field so that onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading_splash);


        new WebelinxAdManager(LoadingSplashActivity.this,true);
        if (WebelinxAdManager.getInstance() != null) {
            WebelinxAdManager.getInstance().setAdManagerListener(this);
        }

        // Runs for 6000 ms with 1000 ms ticks. The ticks do nothing; only onFinish acts.
        timer = new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // HomeActivity is started first, then the start ad is requested, then finish
                // removes the splash so Back cannot return to it.
                Intent i = new Intent(LoadingSplashActivity.this, HomeActivity.class);
                startActivity(i);
                WebelinxAdManager.getInstance().showStartAd();
                finish();

            }

        }.start();


    }

    // A screen destroyed before the 6 seconds pass (as on rotation) opens nothing; a new one starts its own timer.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    // Back Pressed Disable
    @Override
    public void onBackPressed() {
    }


    /**
     * The manager's callbacks need no action during the splash.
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
