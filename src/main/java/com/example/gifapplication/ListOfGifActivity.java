/*
 * Shows a full-screen grid of GIF drawables for one category, chosen by whichever HomeActivity
 * flag is set. On create it measures the screen to size the cells. It then scans R.drawable by
 * reflection to sort drawable names into one list per category prefix, and gives the chosen list
 * to a four-column GifAdapter. It also asks the shared WebelinxAdManager for a native ad and loads
 * a banner itself; when onNativeLoaded gets an ad, the banner container is hidden and the native
 * view takes its place. Leaving by the back arrow or the Back key asks the manager for the
 * back-location interstitial, then finishes.
 */
package com.example.gifapplication;

import android.graphics.Point;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ListOfGifActivity extends AppCompatActivity implements WebelinxAdManager.AdManagerListener {


    /**
     * Width of one grid cell in pixels, which is the screen width split over four columns. It is
     * static, so every instance shares it, and each onCreate recomputes it.
     */
    public static int item_size = 0;
    RecyclerView gif_rec_view;
    GifAdapter gifAdapter;
    /**
     * One list of drawable resource names per category, filled only by getItems.
     */
    ArrayList<String> stickerList, emojiList, loveList, partyList, catList, dogList, morningList, pandaList,handsList;
    public static int identifier ;

    private RelativeLayout banner;
    private UnifiedNativeAdView nativeHolder;
    private boolean nativeLoaded = false;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_list_of_gif);


        // Example: a display 1080 pixels wide gives an item_size of 270, so four cells fill one
        // row.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        item_size = size.x / 4;


        gif_rec_view = findViewById(R.id.gif_rec_view);

        stickerList = new ArrayList<>();
        emojiList = new ArrayList<>();
        loveList = new ArrayList<>();
        partyList = new ArrayList<>();
        catList = new ArrayList<>();
        dogList = new ArrayList<>();
        morningList = new ArrayList<>();
        pandaList = new ArrayList<>();
        handsList = new ArrayList<>();

        // The lists must be filled before one of them is handed to the adapter below.
        getItems();

        // The first true flag in this order wins. If none is true, gifAdapter stays null and the
        // grid shows nothing.
        if (HomeActivity.FLAG_STICKER) {
            gifAdapter = new GifAdapter(ListOfGifActivity.this, stickerList);
        }
        else if (HomeActivity.FLAG_EMOJI){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, emojiList);
        }
        else if (HomeActivity.FLAG_LOVE){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, loveList);
        }
        else if (HomeActivity.FLAG_PARTY){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, partyList);
        }
        else if (HomeActivity.FLAG_CAT){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, catList);
        }
        else if (HomeActivity.FLAG_DOG){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, dogList);
        }
        else if (HomeActivity.FLAG_MORNING){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, morningList);
        }
        else if (HomeActivity.FLAG_PANDA){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, pandaList);
        }
        else if (HomeActivity.FLAG_HANDS){
            gifAdapter = new GifAdapter(ListOfGifActivity.this, handsList);
        }






        // Four columns, the same divisor used for item_size.
        gif_rec_view.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        gif_rec_view.setAdapter(gifAdapter);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does the same as onBackPressed: it requests the interstitial
                // under the Back location, then closes the screen.
                WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
                finish();
            }
        });

        // Native ad set up
        new WebelinxAdManager(ListOfGifActivity.this, false);

        // The manager is read back through getInstance() because the constructed one is not
        // kept here.
        if (WebelinxAdManager.getInstance() != null) {

            // The listener is set before the request so that a loaded ad reaches this screen's
            // onNativeLoaded.
            WebelinxAdManager.getInstance().setAdManagerListener(this);
            WebelinxAdManager.getInstance().getNativeAd();
        }

        // Until this assignment runs, onNativeLoaded treats any ad as not received, because it
        // checks nativeHolder.
        this.nativeHolder = findViewById(R.id.nativeAdHolder);


        // Mobile Ad initialized
        MobileAds.initialize(this, getApplicationContext().getString(R.string.AdMobAppID));

        // Banner Ad set up
        banner = findViewById(R.id.banner);

        // This banner is built in code and placed in the banner container, which onNativeLoaded
        // hides once a native ad is shown.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.bannerAd));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        banner.addView(adView);

    }

    @Override
    public void onBackPressed() {
        WebelinxAdManager.getInstance().showAd(getString(R.string.Back));
        finish();
    }

    /**
     * These manager callbacks need no action on this screen.
     */
    @Override
    public void onInterstitialShow(String adLocation) {
    }

    @Override
    public void onInterstitialClose(String adLocation) {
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


    /**
     * Reads every field name of R.drawable and tests it against the prefixes in order. The first
     * matching branch takes the name, so each name lands in at most one list, and names with no
     * match are dropped. Example: "cat_3" goes to catList, and "party1" goes to partyList.
     */
    private void getItems() {

        Field[] fields = R.drawable.class.getFields();
        for (Field f : fields) {
            // The check on the bare name keeps a drawable named exactly like its category out of
            // that list.
            if (f.getName().startsWith("sticker") && !f.getName().equalsIgnoreCase("sticker")) {
                stickerList.add(f.getName());
            } else if (f.getName().startsWith("gif") && !f.getName().equalsIgnoreCase("emoji")) {
                emojiList.add(f.getName());
            } else if (f.getName().startsWith("love") && !f.getName().equalsIgnoreCase("love")) {
                loveList.add(f.getName());
            } else if (f.getName().startsWith("party") && !f.getName().equalsIgnoreCase("party")) {
                partyList.add(f.getName());
            } else if (f.getName().startsWith("cat") && !f.getName().equalsIgnoreCase("cat")) {
                catList.add(f.getName());
            } else if (f.getName().startsWith("dog") && !f.getName().equalsIgnoreCase("dog")) {
                dogList.add(f.getName());
            } else if (f.getName().startsWith("morning") && !f.getName().equalsIgnoreCase("morning")) {
                morningList.add(f.getName());
            } else if (f.getName().startsWith("panda") && !f.getName().equalsIgnoreCase("panda")) {
                pandaList.add(f.getName());
            } else if (f.getName().startsWith("hands") && !f.getName().equalsIgnoreCase("hands")) {
                handsList.add(f.getName());
            }
        }

    }


    @Override
    public void onNativeLoaded(UnifiedNativeAd nativeAd) {

        // The ad and the container must both exist. Otherwise the container is hidden and the
        // banner stays visible.
        if (nativeAd != null && nativeHolder != null) {

            this.nativeLoaded = true;

            // Hide the banner so that only the native ad is shown.
            banner.setVisibility(View.GONE);

            // Inflated with no parent, because it is attached to nativeHolder further down.
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad, null);

            //Headline
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.contentad_headline));

            //Media content
            MediaView mediaView = unifiedNativeAdView.findViewById(R.id.contentad_image);
            unifiedNativeAdView.setMediaView(mediaView);

            // BodyText
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.contentad_body));

            // Button
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.contentad_call_to_action));

            // Populate view with native ad
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(reformatText(nativeAd.getHeadline(), 30));
            ((TextView) unifiedNativeAdView.getBodyView()).setText(reformatText(nativeAd.getBody(), 90));
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(reformatText(nativeAd.getCallToAction(), 15));

            // Called after the assets are registered and filled, so it binds the finished view.
            unifiedNativeAdView.setNativeAd(nativeAd);

            if (this.nativeHolder != null) {
                // Clears any earlier ad, so a repeated load replaces the old view instead of
                // stacking a second one.
                this.nativeHolder.removeAllViews();
                this.nativeHolder.setVisibility(View.VISIBLE);
                this.nativeHolder.addView(unifiedNativeAdView);
            }

            Log.v("NATIVE_TEST", "object received");


        } else {
            if (this.nativeHolder != null) {
                this.nativeHolder.setVisibility(View.GONE);
            }
            Log.v("NATIVE_TEST", "object NOT received");
        }

    }

    /**
     * Returns "" for null. Text longer than maxLength is cut and given "...", so the result is at
     * most maxLength + 3 characters. Example: "Hello world" with a limit of 5 gives "Hello...".
     */
    public CharSequence reformatText(CharSequence str, int maxLength) {
        if (str != null) {
            return (str.length() > maxLength) ? str.subSequence(0, maxLength) + "..." : str;
        } else {
            return "";
        }
    }


}
