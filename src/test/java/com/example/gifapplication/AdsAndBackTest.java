/*
 * Robolectric tests of back navigation and of native ads taking the banner's place on the
 * ad-carrying screens. The back test presses the system back key on four screens, then clicks the
 * on-screen back image on fresh grid and finish screens, and checks that each screen is finishing.
 * The ad test calls the AdManagerListener callback directly with a native ad whose texts run one
 * character past their limits. It then checks that the banner hides, that the holder shows one
 * filled view, and that each text is cut with an ellipsis.
 */
package com.example.gifapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsAndBackTest {

    /**
     * Builds a string of exactly count letters that cycles a to z, so 31 gives the 26 letters and
     * then "abcde", which lets the expected cut text be computed from it.
     */
    private static String letters(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append((char) ('a' + i % 26));
        }
        return text.toString();
    }

    private static List<Activity> adScreens() {
        // Set before any screen is built, because setupActivity runs creation at once and the
        // static value is shared by every screen in the run.
        ListOfGifActivity.identifier = R.drawable.love01;
        return Arrays.asList(Robolectric.setupActivity(HomeActivity.class),
                Robolectric.setupActivity(ListOfGifActivity.class),
                Robolectric.setupActivity(FinishActivity.class));
    }

    @Test
    public void backOnEveryScreenFinishesIt() {
        ListOfGifActivity.identifier = R.drawable.love01;
        List<Activity> pressed = Arrays.asList(Robolectric.setupActivity(HomeActivity.class),
                Robolectric.setupActivity(ListOfGifActivity.class),
                Robolectric.setupActivity(FinishActivity.class),
                Robolectric.setupActivity(PrivacyPolicyActivity.class));
        // The screen's class name is the failure message, so a failing assertion names the screen
        // that did not finish.
        for (Activity screen : pressed) {
            screen.onBackPressed();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // New grid and finish instances are needed because the ones above are already finishing;
        // only these two screens are given the R.id.back image here.
        for (Activity screen : Arrays.asList(Robolectric.setupActivity(ListOfGifActivity.class),
                Robolectric.setupActivity(FinishActivity.class))) {
            ((ImageView) screen.findViewById(R.id.back)).performClick();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void aNativeAdReplacesTheBannerWithItsTextsCut() {
        // Each length is one past its limit of 30, 90 and 15 characters, so every text has to be
        // cut; a 31-letter headline should show its first 30 letters followed by "...".
        final String headline = letters(31), body = letters(91), callToAction = letters(16);
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            public String getHeadline() { return headline; }
            public String getBody() { return body; }
            public String getCallToAction() { return callToAction; }
        };
        for (Activity screen : adScreens()) {
            String name = screen.getClass().getSimpleName();
            ViewGroup banner = screen.findViewById(R.id.banner);
            ViewGroup holder = screen.findViewById(R.id.nativeAdHolder);
            // Before any native ad arrives, the banner's first child is the AdView and it is
            // visible, while the native holder stays gone.
            assertTrue(name, banner.getChildAt(0) instanceof AdView);
            assertEquals(name, View.VISIBLE, banner.getVisibility());
            assertEquals(name, View.GONE, holder.getVisibility());

            ((WebelinxAdManager.AdManagerListener) screen).onNativeLoaded(ad);
            // After the callback the two visibilities are swapped and the holder has exactly one
            // child, which is the inflated ad view whose texts are read below.
            assertEquals(name, View.GONE, banner.getVisibility());
            assertEquals(name, View.VISIBLE, holder.getVisibility());
            assertEquals(name, 1, holder.getChildCount());
            View filled = holder.getChildAt(0);
            assertEquals(name, headline.substring(0, 30) + "...", ((TextView) filled.findViewById(R.id.contentad_headline)).getText().toString());
            assertEquals(name, body.substring(0, 90) + "...", ((TextView) filled.findViewById(R.id.contentad_body)).getText().toString());
            assertEquals(name, callToAction.substring(0, 15) + "...", ((TextView) filled.findViewById(R.id.contentad_call_to_action)).getText().toString());
        }
    }
}
