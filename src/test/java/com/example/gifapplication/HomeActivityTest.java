/*
 * Robolectric tests of the home screen's buttons and one ad callback. Each test clicks a public
 * button field on HomeActivity and inspects what the shadow recorded: the next started intent, the
 * latest alert dialog, or the last permission request. The privacy test also builds the policy
 * screen from the captured intent and checks that its link is tappable.
 */
package com.example.gifapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void privacyButtonOpensThePolicyWithTappableLinks() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.priv_pol.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());

        // The policy screen is built from the intent that the home screen started, rather than
        // being started on its own.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        TextView body = policy.findViewById(R.id.txtPrivacyPolicyBody);
        TextView link = policy.findViewById(R.id.txtPrivacyPolicyLink);
        assertFalse(body.getText().toString().isEmpty());
        // A URLSpan only responds to taps when the TextView uses LinkMovementMethod, so both
        // checks are needed for a working link.
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class).length);
    }

    @Test
    public void rateButtonViewsTheAppsStorePage() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.rate_app.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The opened page is whatever the link_to_app string resource holds, so the expected value
        // is read from resources rather than fixed in the test.
        assertEquals(Uri.parse(home.getString(R.string.link_to_app)), started.getData());
    }

    @Test
    public void moreAppsAsksFirstAndNoClosesTheDialog() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.more_apps.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to see more apps?", shadowOf(dialog).getTitle().toString());
        // The neutral button is the dialog's "no" choice. Idling the main looper lets the
        // dismissal run before isShowing is checked.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A second click shows a new dialog, so the latest one is fetched again before the
        // positive button is pressed.
        home.more_apps.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(home.getString(R.string.link_to_google_acc)), started.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closedInterstitialAsksForBothStoragePermissions() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The placement passed is the Back string resource. Closing that interstitial has to
        // request both storage permissions.
        home.onInterstitialClose(home.getString(R.string.Back));
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }
}
