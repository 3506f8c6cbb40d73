/*
 * Drives the blend editor under Robolectric with native graphics, so bitmaps hold real pixels.
 * Each test installs a striped gray picture as the app's default bitmap, starts the activity and
 * works its views and listeners directly. Masks are built in the background, so the helpers poll
 * and idle the main looper until a new mask reaches the front image. The tests cover the full
 * pick, threshold, save, reverse and back flow, a late mask that arrives after switching to
 * reversed mode, and a save with no preview.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;

import bindings.MainLayoutBinding;

import helpers.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The blend editor: pick, threshold, reverse, alpha, save, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Builds a 10 px high picture of 10x10 gray squares side by side, one square per argument. It
     * is set as the default bitmap before setup so the activity starts with it.
     */
    static MainActivity start(int... grays) {
        int[] px = new int[10 * 10 * grays.length];
        for (int i = 0; i < px.length; i++) {
            // Index i is row-major over a width of 10 * grays.length, so i % width is the column
            // and dividing by 10 gives the square. With three grays the width is 30: i = 25 is
            // column 25, square 2; i = 35 is row 1, column 5, square 0.
            int g = grays[i % (10 * grays.length) / 10];
            px[i] = Color.rgb(g, g, g);
        }
        AppConfig.getInstance().defaultBitmap = Bitmap.createBitmap(px, 10 * grays.length, 10, Bitmap.Config.ARGB_8888);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The cast throws if the view holds anything other than a BitmapDrawable.
     */
    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Picks overlay n from the list and waits for its mask. */
    static void pick(MainActivity a, int n) throws Exception {
        // Passing null as the recycled view makes the adapter build a fresh row, whose click runs
        // the row's handler as a tap would.
        ListAdapter list = a.binding.itemList.getAdapter();
        list.getView(n, null, a.binding.itemList).performClick();
        // A null old value ends the wait as soon as the shown bitmap is the mask.
        waitMask(a, null);
    }

    /** Waits until a mask other than old is shown in front. */
    static Bitmap waitMask(MainActivity a, Bitmap old) throws Exception {
        // Keeps polling while the shown bitmap is still the old one or is not the mask. The cap is
        // 250 rounds of 20 ms, about 5 s, and idling runs results that were posted to the main
        // thread.
        for (int i = 0; i < 250 && (a.displayBitmap == old || a.displayBitmap != a.maskBitmap); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the wait timed out, this fails instead of returning a stale mask.
        assertSame(a.maskBitmap, shown(a.binding.frontImage));
        return a.maskBitmap;
    }

    @Test
    public void blendsThePickedOverlayAndSaves() throws Exception {
        // Columns 0-9 are white, 10-19 are gray 150 and 20-29 are black.
        MainActivity a = start(255, 150, 0);
        MainLayoutBinding b = a.binding;
        // One list row for each configured item.
        assertEquals(AppConfig.getInstance().items.length, b.itemList.getAdapter().getCount());
        pick(a, 1);
        // The back image shows the input at its own size: 3 squares give 30x10.
        Bitmap back = shown(b.backImage);
        assertEquals(30, back.getWidth());
        assertEquals(10, back.getHeight());
        Bitmap mask = a.maskBitmap;
        // At the starting threshold the white and 150 squares take the mask color, and the black
        // square stays fully transparent (0).
        assertEquals(a.maskColor, mask.getPixel(5, 5));
        assertEquals(a.maskColor, mask.getPixel(15, 5));
        assertEquals(0, mask.getPixel(25, 5));

        // Progress 170 is threshold 200: the 150 band is let through.
        b.thresholdSeekBar.setProgress(170);
        // The mask is rebuilt when tracking stops, so the test calls that callback by hand, as
        // releasing the thumb would.
        shadowOf(b.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(b.thresholdSeekBar);
        // Passing the previous mask makes the wait end only when a new mask appears.
        mask = waitMask(a, mask);
        assertEquals(a.maskColor, mask.getPixel(5, 5));
        assertEquals(0, mask.getPixel(15, 5));

        // Saving starts ResultActivity with the file path in extra "P".
        b.saveButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("P"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Blend"),
                saved.getParentFile());
        // In the PNG, masked pixels keep the mask color. Where the mask is transparent (columns 15
        // and 25), the back image shows through unchanged.
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved));
        assertEquals(a.maskColor, png.getPixel(5, 5));
        assertEquals(back.getPixel(15, 5), png.getPixel(15, 5));
        assertEquals(back.getPixel(25, 5), png.getPixel(25, 5));

        // Reversed mode swaps which seek bar is visible and puts the original bitmap behind.
        b.reverseCheck.performClick();
        assertEquals(View.VISIBLE, b.alphaSeekBar.getVisibility());
        assertEquals(View.GONE, b.thresholdSeekBar.getVisibility());
        assertSame(a.originalBitmap, shown(b.backImage));
        // Front alpha scales the base alpha by progress: 130/255 at the start and 240/255 at
        // progress 200. A base alpha of 255 gives about 130, then 240, and the delta of 1 absorbs
        // rounding.
        int alpha = Color.alpha(a.baseBitmap.getPixel(128, 128));
        assertEquals(alpha * 130 / 255f, Color.alpha(shown(b.frontImage).getPixel(128, 128)), 1);
        b.alphaSeekBar.setProgress(200);
        assertEquals(alpha * 240 / 255f, Color.alpha(shown(b.frontImage).getPixel(128, 128)), 1);

        // The toolbar icon acts as back and finishes the editor.
        b.toolbar.iconView.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void maskEndingAfterSwitchToReversedIsDropped() throws Exception {
        MainActivity a = start(255, 0);
        pick(a, 0);
        // Starts a background mask rebuild and then switches to reversed before it can finish.
        shadowOf(a.binding.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.binding.thresholdSeekBar);
        a.binding.reverseCheck.performClick();
        Bitmap faded = a.displayBitmap;
        // Tasks run one at a time: once this marker runs, the mask task has posted its result.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Runs the mask task's posted result, which must leave the faded front image and the
        // original overlay in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(faded, shown(a.binding.frontImage));
        assertSame(faded, a.displayBitmap);
        assertSame(a.originalBitmap, a.overlayBitmap);
    }

    @Test
    public void saveBeforeAnyPreviewClosesTheLoaderAndSaysSo() {
        // No overlay is picked, so no preview exists when save is tapped.
        MainActivity a = start(255);
        a.binding.saveButton.performClick();
        // Even when saving fails, the loader must be dismissed, a toast shown and no next screen
        // started.
        assertFalse(a.loadingDialog.isShowing());
        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
