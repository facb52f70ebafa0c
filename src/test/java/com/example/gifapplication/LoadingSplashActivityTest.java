/*
 * Robolectric tests of the splash screen's delayed hand-off, driven by advancing the main looper's
 * clock. They check that home opens after six seconds and not before, that back is ignored during
 * the wait, and that after a recreate only the new instance starts home, once, six seconds after
 * its own creation.
 */
package com.example.gifapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingSplashActivityTest {

    @Test
    public void splashOpensHomeAfterSixSecondsAndFinishes() {
        LoadingSplashActivity splash = Robolectric.setupActivity(LoadingSplashActivity.class);
        // Back is pressed first so that the five-second check also shows the key did not finish
        // the splash early.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rotatedSplashOpensHomeOnceFromTheNewScreen() {
        ActivityController<LoadingSplashActivity> controller =
                Robolectric.buildActivity(LoadingSplashActivity.class).setup();
        LoadingSplashActivity first = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Recreated at three seconds. The next three seconds reach six seconds from the first
        // start, and the old instance must still start nothing.
        controller.recreate();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(first).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // A second read being null shows that home was started only once.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }
}
