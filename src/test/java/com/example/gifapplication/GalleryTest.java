/*
 * Robolectric tests of the path from the home list to a category grid and then to the finish
 * screen. openGrid and openFinish tap real row views, assert which activity each tap starts, and
 * build that activity from the started intent so that its extras carry over. The tests also read
 * static state that the taps leave behind, namely the HomeActivity category flags,
 * HomeActivity.itemSize and ListOfGifActivity.identifier. Sharing is checked through sentImage,
 * which unwraps the chooser intent. The taller screen qualifier is needed so that every home row
 * has a bound view holder.
 */
package com.example.gifapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The default screen lays out six of the nine home rows; a taller one lays out all of them.
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Drawable name prefixes in home-row order. Row 1 is titled emoji, but its GIFs are named with
     * gif, and sticker names carry an underscore before the number, which the expected-name check
     * below handles.
     */
    private static final String[] PREFIXES = {"sticker", "gif", "love", "party", "cat", "dog", "morning", "panda", "hands"};

    /** The name of the GIF in the cell that openFinish tapped. */
    private String tapped;

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers depend on the row being on screen.
     */
    private RecyclerView.ViewHolder row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    /** Idles the main looper while Glide works on its own threads, until the activity starts another. */
    private Intent waitForStart(Activity activity) throws InterruptedException {
        // Polls 200 times with a 25 ms sleep between tries, about five seconds in all. On timeout
        // it returns null, and the caller's class-name check then fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * The grid is built from the very intent that the home row started, so any extras the row put
     * on that intent reach ListOfGifActivity.
     */
    private ListOfGifActivity openGrid(HomeActivity home, int position) {
        ((CategoriesAdapter.ViewHolder) row(home, R.id.categories, position)).image_lay.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ListOfGifActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ListOfGifActivity.class, started).setup().get();
    }

    private FinishActivity openFinish(int position) throws InterruptedException {
        ListOfGifActivity grid = openGrid(Robolectric.setupActivity(HomeActivity.class), position);
        // The first cell's name is saved before the tap so that
        // tappingACellOpensThatGifOnTheFinishScreen can compare it with the identifier the tap
        // sets.
        tapped = grid.gifAdapter.itemList.get(0);
        ((GifAdapter.ViewHolder) row(grid, R.id.gif_rec_view, 0)).image_lay.performClick();
        // The cell tap does not start the finish screen during performClick itself, so the start
        // is polled for rather than read at once.
        Intent started = waitForStart(grid);
        assertEquals(FinishActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FinishActivity.class, started).setup().get();
    }

    /** The image that the screen has just sent through a chooser with this title. */
    private Intent sentImage(Activity activity, String title) {
        // Consumes the next started activity, so each call inspects the chooser that follows the
        // previous one. The inner SEND intent is the one that carries the image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }

    @Test
    public void homeShowsNineCategoryRowsSizedFromTheScreen() throws InterruptedException {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        CategoriesAdapter adapter = (CategoriesAdapter) ((RecyclerView) home.findViewById(R.id.categories)).getAdapter();
        // Each row's picture is a named GIF from its category, while the titles come from a
        // separate list whose second entry is emoji.
        assertEquals(Arrays.asList("sticker_09", "gif19", "love10", "party11", "cat08", "dog03", "morning09", "panda07", "hands14"), adapter.itemList);
        assertEquals(Arrays.asList("sticker", "emoji", "love", "party", "cat", "dog", "morning", "panda", "hands"), adapter.nameList);
        assertEquals(9, adapter.getItemCount());

        int width = home.getResources().getDisplayMetrics().widthPixels;
        // Waits, up to about five seconds, for the last row's title image to be set, so that the
        // drawable checks below do not race the image loads.
        for (int i = 0; i < 200 && ((CategoriesAdapter.ViewHolder) row(home, R.id.categories, 8)).name.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        for (int position = 0; position < 9; position++) {
            CategoriesAdapter.ViewHolder row = (CategoriesAdapter.ViewHolder) row(home, R.id.categories, position);
            // Row sizes come from the screen width with integer division; a 320 px wide screen
            // gives rows 320 wide and 80 high, and title images 40 high.
            assertEquals(width, row.image_lay.getLayoutParams().width);
            assertEquals(width / 4, row.image_lay.getLayoutParams().height);
            assertEquals(width / 8, row.name.getLayoutParams().height);
            assertNotNull(row.image.getDrawable());
            assertNotNull(row.name.getDrawable());
        }
    }

    @Test
    public void eachRowSetsOnlyItsFlagAndOpensItsCategoryGrid() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        for (int position = 0; position < 9; position++) {
            ListOfGifActivity grid = openGrid(home, position);

            // The flags are read after each open, so the assertion checks that this tap set its
            // own flag and cleared the one from the previous row.
            boolean[] flags = {HomeActivity.FLAG_STICKER, HomeActivity.FLAG_EMOJI, HomeActivity.FLAG_LOVE, HomeActivity.FLAG_PARTY,
                    HomeActivity.FLAG_CAT, HomeActivity.FLAG_DOG, HomeActivity.FLAG_MORNING, HomeActivity.FLAG_PANDA, HomeActivity.FLAG_HANDS};
            boolean[] expected = new boolean[9];
            expected[position] = true;
            assertArrayEquals(expected, flags);

            // Every GIF with the category's prefix, and not its bare title image.
            RecyclerView gifs = grid.findViewById(R.id.gif_rec_view);
            List<String> items = new ArrayList<>(((GifAdapter) gifs.getAdapter()).itemList);
            Collections.sort(items);
            // Sorted names put the 01 GIF before the row's thumbnail, so for the love row
            // (position 2) the list is love01 followed by love10.
            String other = position == 0 ? "sticker_01" : PREFIXES[position] + "01";
            assertEquals(Arrays.asList(other, home.listOfCategories.get(position)), items);

            assertEquals(4, ((GridLayoutManager) gifs.getLayoutManager()).getSpanCount());
            ViewGroup.LayoutParams cell = ((GifAdapter.ViewHolder) row(grid, R.id.gif_rec_view, 0)).image_lay.getLayoutParams();
            // Cells are square at a quarter of the shared itemSize, which matches the four grid
            // columns.
            assertEquals(HomeActivity.itemSize / 4, cell.width);
            assertEquals(HomeActivity.itemSize / 4, cell.height);
        }
    }

    @Test
    public void tappingACellOpensThatGifOnTheFinishScreen() throws InterruptedException {
        FinishActivity finish = openFinish(2);
        // The tap stores the drawable's resource id in the static identifier, which must equal the
        // id found under the saved cell name.
        assertEquals(finish.getResources().getIdentifier(tapped, "drawable", finish.getPackageName()), ListOfGifActivity.identifier);
        assertNotNull(((ImageView) finish.findViewById(R.id.save_gif)).getBackground());
        assertEquals(HomeActivity.itemSize, finish.myBitmap.getWidth());
        assertEquals(HomeActivity.itemSize, finish.myBitmap.getHeight());
    }

    @Test
    public void stickerSharesItsCopyAndAsksForStorageFirst() throws InterruptedException {
        // The sticker row's screen offers sharing and hides the upload button. The first share
        // click, made without the permissions, asks for both storage permissions.
        FinishActivity finish = openFinish(0);
        assertEquals(View.VISIBLE, finish.share.getVisibility());
        assertEquals(View.GONE, finish.uploadPhoto.getVisibility());

        finish.share.performClick();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(finish).getLastRequestedPermission().requestedPermissions);
        // Clears anything started so far, so that sentImage reads the chooser from the second
        // click, made after the grant.
        shadowOf(finish).clearNextStartedActivities();

        shadowOf(finish.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        finish.share.performClick();
        Uri stream = sentImage(finish, "Share sticker").getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void gifSavesThroughThePhotosAppOrToastsBelowM() throws InterruptedException {
        FinishActivity finish = openFinish(1);
        assertEquals(View.GONE, finish.share.getVisibility());
        assertEquals(View.VISIBLE, finish.uploadPhoto.getVisibility());

        finish.uploadPhoto.performClick();
        Intent send = sentImage(finish, "Save gif");
        // The stream is an android.resource URI built from the package name and the numeric
        // identifier, and it is addressed to the Photos app's package.
        assertEquals("com.google.android.apps.photos", send.getPackage());
        assertEquals(Uri.parse("android.resource://com.example.gifapplication/" + ListOfGifActivity.identifier),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        int sdk = Build.VERSION.SDK_INT;
        // Forces API 22, one below M. The finally block restores the real value so that later
        // tests are not run on the faked level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            finish.uploadPhoto.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(shadowOf(finish).getNextStartedActivity());
        // Below M the click starts nothing and only shows a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("App can't save gif"));
    }
}
