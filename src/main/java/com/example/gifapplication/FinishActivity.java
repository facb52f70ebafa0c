/*
 * Displays the drawable chosen on the previous screen, whose resource id is read from the static
 * ListOfGifActivity.identifier. It offers a share button when HomeActivity.FLAG_STICKER is set and
 * a send button otherwise. onCreate also registers this activity as the WebelinxAdManager
 * listener, asks for a native ad and adds a Google Mobile Ads banner. When onNativeLoaded receives
 * an ad, the banner is hidden and the native ad view fills nativeHolder. The back button and the
 * system back key both ask the ad manager to show an ad for the Back placement and then finish the
 * activity.
 */
package com.example.gifapplication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import pl.droidsonroids.gif.GifImageView;

public class FinishActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {

    GifImageView saveGif;
    int id;
    /**
     * The chosen drawable, decoded and scaled in onCreate. It is what the share button stores and
     * sends.
     */
    Bitmap myBitmap;


    int screen_width;
    int screen_height;
    ImageView back, share, uploadPhoto;

    private boolean nativeLoaded = false;
    private UnifiedNativeAdView nativeHolder;
    private RelativeLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView. Requesting it after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finish);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Both dimensions take the display width, so the scaled bitmap is square. On a screen 1080
        // px wide it becomes 1080×1080.
        screen_width = size.x;
        screen_height = size.x;

        // The constructor is called only for its effect. The object is not kept, and the manager
        // is reached afterwards through getInstance.
        new WebelinxAdManager(FinishActivity.this, false);

        if(WebelinxAdManager.getInstance() != null){
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            // The listener is registered before the native ad is requested, so the result is
            // delivered to onNativeLoaded here.
            WebelinxAdManager.getInstance().getNativeAd();
        }

        nativeHolder = findViewById(R.id.nativeAdHolder);
        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));

        banner = findViewById(R.id.banner);
        // The banner is built in code and placed in the banner container. It stays visible unless
        // a native ad arrives later.
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        banner.addView(adView);

        saveGif = findViewById(R.id.save_gif);

        // This static id is set by GifAdapter just before it starts this activity, and it names a
        // drawable resource.
        id = ListOfGifActivity.identifier;
        saveGif.setBackgroundResource(id);

        // BitmapFactory yields a still Bitmap of the resource, which is then scaled to
        // screen_width by screen_height with filtering.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);

        myBitmap = Bitmap.createScaledBitmap(bitmap, screen_width, screen_height, true);

        uploadPhoto = findViewById(R.id.upload_photo);
        uploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + id);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.setPackage("com.google.android.apps.photos");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(intent,"Save gif"));
                } else {
                    Toast.makeText(FinishActivity.this, "App can't save gif on you device, only stickers.", Toast.LENGTH_LONG).show();
                }
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Back placement name comes from string resources. finish runs whatever showAd
                // does.
                WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                finish();
            }
        });

        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share path runs only once write access has been granted. insertImage stores
                // myBitmap in the shared image collection and returns its content URI as a string,
                // which becomes the EXTRA_STREAM.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    String pathofBmp=
                            MediaStore.Images.Media.insertImage(getContentResolver(),myBitmap,"","");
                    Uri uri = Uri.parse(pathofBmp);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(intent, "Share sticker"));
                } else {
                    // Write and read access are requested together with request code 1. This class
                    // does not retry the share after the user answers, so the user taps share
                    // again once access is granted.
                    ActivityCompat.requestPermissions(FinishActivity.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        // Stickers get the share button, and every other category gets the send button. Exactly
        // one of the two is visible.
        if(HomeActivity.FLAG_STICKER) {
            share.setVisibility(View.VISIBLE);
            uploadPhoto.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.GONE);
            uploadPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        finish();
    }

    /**
     * The interstitial and banner callbacks need no action on this screen, so they are left empty.
     */
    @Override
    public void onInterstitialShow(String placement) {

    }

    @Override
    public void onInterstitialClose(String placement) {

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
    public void onNativeLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Both the ad and the holder must exist. Otherwise the holder, if present, is hidden.
        if ((unifiedNativeAd != null) && (nativeHolder != null)) {
            nativeLoaded = true;
            // The banner is hidden so that only one ad is shown at a time.
            banner.setVisibility(View.GONE);

            // The asset views are registered with the ad view and filled with trimmed text before
            // setNativeAd binds the ad to them.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad, null);
            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setMediaView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
            ((TextView) adView.getHeadlineView()).setText(this.reformatText(unifiedNativeAd.getHeadline(), 30));
            ((TextView) adView.getBodyView()).setText(this.reformatText(unifiedNativeAd.getBody(), 90));
            ((TextView) adView.getCallToActionView()).setText(this.reformatText(unifiedNativeAd.getCallToAction(), 15));
            adView.setNativeAd(unifiedNativeAd);
            // Earlier content is cleared so that a later load replaces the previous ad rather than
            // stacking on it.
            nativeHolder.removeAllViews();
            nativeHolder.setVisibility(View.VISIBLE);
            nativeHolder.addView(adView);
            Log.v("NATIVE_TEST", "object received");
        } else {
            if (nativeHolder != null)
                nativeHolder.setVisibility(View.GONE);
            Log.v("NATIVE_TEST", "object NOT received");
        }
    }

    @Override
    public void onNativeClicked() {

    }

    /**
     * Shortens text to at most maxChars characters and adds "...". For example, a 40-character
     * headline with a limit of 30 becomes its first 30 characters plus "...", 33 in all. Text of
     * exactly maxChars is returned unchanged, and null becomes an empty string.
     */
    public CharSequence reformatText(CharSequence text, int maxChars) {
        if (text != null) {
            if (text.length() > maxChars) {
                text = text.subSequence(0, maxChars) + "...";
            }
            return text;
        } else {
            return "";
        }
    }
}
