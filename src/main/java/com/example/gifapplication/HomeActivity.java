/*
 * Lists nine categories in a vertical RecyclerView through CategoriesAdapter and also offers
 * privacy policy, rate and more-apps buttons. Several static fields are shared with other screens.
 * itemSize holds the display width used to size category rows. The FLAG_ fields record the chosen
 * category: CategoriesAdapter clears them with flagFalse and sets one, and FinishActivity reads
 * FLAG_STICKER. Ads are set up as in FinishActivity, with a listener, a native ad request and a
 * banner. The back key calls showUnityAd before finishing, and each closed interstitial triggers a
 * storage permission request.
 */
package com.example.gifapplication;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {

    RecyclerView categories;
    ArrayList<String> listOfCategories;
    ArrayList<String> namesOfCategories;
    ImageView priv_pol, rate_app, more_apps;

    /**
     * Display width in pixels. It is set in onCreate before the adapter is created, because
     * CategoriesAdapter's holders size their rows from it.
     */
    public static int itemSize;

    /**
     * After a category tap, exactly one of these nine flags is true. They keep their values until
     * the next call to flagFalse.
     */
    public static boolean FLAG_STICKER = false;
    public static boolean FLAG_EMOJI = false;
    public static boolean FLAG_CAT = false;
    public static boolean FLAG_DOG = false;
    public static boolean FLAG_LOVE = false;
    public static boolean FLAG_MORNING = false;
    public static boolean FLAG_PANDA = false;
    public static boolean FLAG_HANDS = false;
    public static boolean FLAG_PARTY = false;

    private boolean nativeLoaded = false;
    /**
     * The container that receives the inflated native ad. It is made visible when an ad arrives
     * and hidden when none does.
     */
    private UnifiedNativeAdView nativeHolder;
    private RelativeLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Set before the adapter is attached below, so the first holders read a real width instead
        // of 0.
        itemSize = size.x;

        new WebelinxAdManager(HomeActivity.this, false);

        if(WebelinxAdManager.getInstance() != null){
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
            // The Unity exit ad is loaded here, before onBackPressed calls showUnityAd.
            WebelinxAdManager.getInstance().loadUnityExitAd(this);
        }

        nativeHolder = findViewById(R.id.nativeAdHolder);
        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));

        banner = findViewById(R.id.banner);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        banner.addView(adView);

        categories = findViewById(R.id.categories);
        // Drawable names for the row previews. Their order fixes the position-to-flag mapping in
        // CategoriesAdapter: index 0 is sticker, 1 emoji, and so on up to 8, hands.
        listOfCategories = new ArrayList<>();
        listOfCategories.add("sticker_09");
        listOfCategories.add("gif19");
        listOfCategories.add("love10");
        listOfCategories.add("party11");
        listOfCategories.add("cat08");
        listOfCategories.add("dog03");
        listOfCategories.add("morning09");
        listOfCategories.add("panda07");
        listOfCategories.add("hands14");

        // Title drawable names that run parallel to listOfCategories. Both lists hold nine
        // entries, which matches the nine branches in CategoriesAdapter.
        namesOfCategories = new ArrayList<>();
        namesOfCategories.add("sticker");
        namesOfCategories.add("emoji");
        namesOfCategories.add("love");
        namesOfCategories.add("party");
        namesOfCategories.add("cat");
        namesOfCategories.add("dog");
        namesOfCategories.add("morning");
        namesOfCategories.add("panda");
        namesOfCategories.add("hands");

        categories.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));
        // The activity itself is passed as the context, so the startActivity calls the adapter
        // makes run from an Activity context.
        categories.setAdapter(new CategoriesAdapter(this, listOfCategories, namesOfCategories));

        priv_pol = findViewById(R.id.privacy_policy);
        rate_app = findViewById(R.id.rate_app);
        more_apps = findViewById(R.id.more_apps);

        priv_pol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, PrivacyPolicyActivity.class));
            }
        });

        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link comes from string resources and is opened with ACTION_VIEW, so
                // any app that handles that URI can open it.
                Uri uri = Uri.parse(getString(R.string.link_to_app));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(goToMarket);
            }
        });

        more_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No is a neutral button that only dismisses the dialog. Yes opens the
                // link_to_google_acc URI with ACTION_VIEW and then dismisses.
                AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
                alertDialog.setTitle("Do you want to see more apps?");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getString(R.string.link_to_google_acc)));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Asks the ad manager to show the Unity ad, then finishes whatever the ad does.
        WebelinxAdManager.getInstance().showUnityAd();
        finish();
    }

    /**
     * Resets all nine category flags. CategoriesAdapter calls this before setting the one flag for
     * the tapped row, so no earlier choice stays active.
     */
    public static void flagFalse(){
        FLAG_CAT = false;
        FLAG_DOG = false;
        FLAG_EMOJI = false;
        FLAG_LOVE = false;
        FLAG_PANDA = false;
        FLAG_PARTY = false;
        FLAG_STICKER = false;
        FLAG_HANDS = false;
        FLAG_MORNING = false;
    }

    @Override
    public void onInterstitialShow(String placement) {

    }

    @Override
    public void onInterstitialClose(String placement) {
        // Each time an interstitial closes, write and read storage access are requested with
        // request code 1. This is the same pair FinishActivity asks for before sharing.
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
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
        // A native ad is shown only when both the ad and its holder exist. Hiding the banner keeps
        // a single ad on screen.
        if ((unifiedNativeAd != null) && (nativeHolder != null)) {
            nativeLoaded = true;
            banner.setVisibility(View.GONE);

            // Inflated with no parent. Its headline, media, body and button views are registered
            // before setNativeAd binds the ad.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad, null);
            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setMediaView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
            ((TextView) adView.getHeadlineView()).setText(this.reformatText(unifiedNativeAd.getHeadline(), 30));
            ((TextView) adView.getBodyView()).setText(this.reformatText(unifiedNativeAd.getBody(), 90));
            ((TextView) adView.getCallToActionView()).setText(this.reformatText(unifiedNativeAd.getCallToAction(), 15));
            adView.setNativeAd(unifiedNativeAd);
            // Old content is removed before adding, so repeated loads do not stack ad views.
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
     * Trims text to maxChars and appends "...". For example, a 20-character call to action with a
     * limit of 15 becomes 15 characters plus "...". Null is returned as an empty string.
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
