/*
 * Runs CopyOfMainActivity with NATIVE graphics so real pixels can be read back. The main test
 * fills the AdManager singleton with one blend item and a 4 by 4 photo, white on the left half and
 * black on the right, before the activity starts. It picks a frame and feeds the frame's overlay
 * straight into SetImageCallback instead of loading it over the network. It then checks the
 * blended pixels in black and normal mode, the saved PNG and every button of the save dialog. The
 * other tests check the static threshold and alpha helpers and a save with nothing blended.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;

import gpuimage.util.KeyLoader;
import util.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older editor: pick a frame, blend it black or normal, save and use the save dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CopyOfMainActivityTest {
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Compares each of the four 8-bit channels within 3 so blending rounding passes, reporting the
     * actual colour in hex.
     */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8)
            assertEquals(Integer.toHexString(actual), (expected >>> shift) & 255, (actual >>> shift) & 255, 3);
    }

    @Test
    public void blendFrameInBothModesSaveAndUseTheDialog() throws Exception {
        AdManager ads = AdManager.getInstance();
        KeyLoader.loadKeys(RuntimeEnvironment.getApplication());
        AppItem item = new AppItem();
        item.setName("bg");
        item.setValue(3);
        // Cleared first because blendItems lives on the singleton; the item value of 3 is why
        // frames 0 to 2 show and frame 3 is hidden below.
        ads.blendItems.clear();
        ads.blendItems.add(item);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        for (int y = 0; y < 4; y++) { // left half white, right half black
            photo.setPixel(0, y, Color.WHITE);
            photo.setPixel(1, y, Color.WHITE);
        }
        // Set on the singleton before the activity is built, which is where the editor takes its
        // photo from.
        ads.bitmap = photo;
        CopyOfMainActivity editor = Robolectric.buildActivity(CopyOfMainActivity.class).setup().get();
        assertTrue(editor.blackCheckBox.isChecked());

        editor.thumbImages[0].performClick();
        assertEquals(View.VISIBLE, editor.frameScroll.getVisibility());
        assertEquals(View.VISIBLE, editor.itemFrames[2].getVisibility());
        assertEquals(View.GONE, editor.itemFrames[3].getVisibility());
        editor.itemImages[1].performClick();
        Bitmap overlay = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.BLUE);
        // The overlay is delivered for slot 1 as if Picasso had fetched it, so no network is
        // needed.
        new SetImageCallback(editor, 1).onBitmapLoaded(overlay, Picasso.LoadedFrom.NETWORK);
        assertSame(overlay, shown(editor.itemImages[1]));
        // Waits up to 250 rounds of 20 ms, idling the main looper each time, until
        // foregroundBitmap is set.
        for (int i = 0; i < 250 && editor.foregroundBitmap == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // black: the photo's bright half is the tint, the dark half lets the scaled overlay through
        Bitmap mask = shown(editor.selectedImage);
        assertColor(0xFFFDFDFD, mask.getPixel(0, 2));
        assertEquals(0, Color.alpha(mask.getPixel(3, 2)));
        Bitmap back = shown(editor.backgroundImage);
        // The 2 by 2 overlay is scaled to the photo's 4 by 4, so its blue reaches the far corner.
        assertEquals(4, back.getWidth());
        assertColor(Color.BLUE, back.getPixel(3, 3));

        // Clicking the label text is enough to switch mode: it checks normal, unchecks black, and
        // the background becomes the original photo object.
        editor.normalText.performClick();
        assertTrue(editor.normalCheckBox.isChecked());
        assertFalse(editor.blackCheckBox.isChecked());
        assertSame(photo, shown(editor.backgroundImage));
        // The overlay's shown alpha is the seek bar progress plus 40.
        int alpha = editor.alphaSeekBar.getProgress() + 40;
        assertColor(Color.argb(alpha, 0, 0, 255), shown(editor.selectedImage).getPixel(1, 1));

        editor.saveButton.performClick();
        File saved = new File(editor.savedPath);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Blend");
        assertEquals(dir, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        // Blue at alpha a over white gives red and green 255 - a and blue 255, while over black it
        // gives blue a; for a = 140 that is (115, 115, 255) and (0, 0, 140).
        int keep = 255 - alpha; // faded blue drawn over the photo: over white, then over black
        assertColor(Color.rgb(keep, keep, 255), png.getPixel(0, 0));
        assertColor(Color.rgb(0, 0, alpha), png.getPixel(1, 1));

        // Saving opens saveDialog; every button is then clicked on that same dialog, and home
        // still acts after close has dismissed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(editor.saveDialog, dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(saved, new File(stream.getPath()));
        // The button's target package is not installed under Robolectric, so it only shows a
        // toast.
        dialog.findViewById(R.id.whatsapp_btn).performClick();
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.rate_btn).performClick();
        assertEquals(Uri.parse("market://details?id=" + editor.getPackageName()),
                shadowOf(editor).getNextStartedActivity().getData());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        dialog.findViewById(R.id.home).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void thresholdIsStrictAndUsesTintColourOpaque() {
        // The photo only gives the size, and the pixels come from the array. The comparison is
        // strict: gray 100 equals the threshold and stays transparent, gray 101 is above it and
        // gets the tint at full alpha; inverted swaps the two.
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        // gray (int)(0.9999 * v): 101 gives 100, 102 gives 101
        int[] pixels = {Color.rgb(101, 101, 101), Color.rgb(102, 102, 102)};
        int tint = 0x10203040;
        Bitmap plain = CopyOfMainActivity.thresholdBitmap(pixels, photo, 100, false, tint);
        assertEquals(0, plain.getPixel(0, 0));
        assertEquals(0xFF203040, plain.getPixel(1, 0));
        Bitmap inverted = CopyOfMainActivity.thresholdBitmap(pixels, photo, 100, true, tint);
        assertEquals(0xFF203040, inverted.getPixel(0, 0));
        assertEquals(0, inverted.getPixel(1, 0));

        Bitmap red = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // applyAlpha sets alpha 100 on a copy and leaves the source red untouched.
        Bitmap faded = new CopyOfMainActivity().applyAlpha(red, 100);
        assertColor(Color.argb(100, 255, 0, 0), faded.getPixel(0, 0));
        assertEquals(Color.RED, red.getPixel(0, 0));
    }

    @Test
    public void saveBeforeAnyResultHidesTheSpinnerAndSaysSo() {
        // A photo is set so the editor can start, but nothing has been blended when save is
        // pressed: the spinner hides, a toast reports the failure and no dialog is made.
        AdManager.getInstance().bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CopyOfMainActivity editor = Robolectric.buildActivity(CopyOfMainActivity.class).setup().get();
        editor.saveButton.performClick();
        assertEquals(View.GONE, editor.progressBar.getVisibility());
        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(editor.saveDialog);
    }
}
