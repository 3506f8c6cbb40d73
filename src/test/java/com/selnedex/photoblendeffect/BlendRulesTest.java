/*
 * Checks the image rules behind the editor, crop and save steps, reusing the start helpers of
 * MainActivityTest and CropActivityTest. Before each test the shared AppConfig screen is pinned to
 * 720 by 1280, because decoded sizes are asserted against that screen.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;

import helpers.AppConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules under the three screens. */
@RunWith(RobolectricTestRunner.class)
public class BlendRulesTest {

    @Before
    public void reset() {
        AppConfig.getInstance().screenWidth = 720;
        AppConfig.getInstance().screenHeight = 1280;
    }

    static Bitmap shownFor(String jpeg) {
        return CropActivityTest.start(jpeg).binding.cropImageView.getViewBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maskAndFade() throws Exception {
        // Grays 71 and 72 weigh 70 and 71 (the weights add up to 0.9999); the first threshold is 70.
        MainActivity a = MainActivityTest.start(71, 72);
        // The mask keeps the tint's colour but forces its alpha to 0xFF, as the second pixel check
        // shows; pixels not selected are fully transparent.
        a.maskColor = 0x40102030;
        MainActivityTest.pick(a, 0);
        assertEquals(0, a.maskBitmap.getPixel(5, 5));
        assertEquals(0xFF102030, a.maskBitmap.getPixel(15, 5));

        Bitmap in = Bitmap.createBitmap(new int[] {0xFFFF0000, 0x80FF0000}, 2, 1, Bitmap.Config.ARGB_8888);
        Bitmap out = MainActivity.withAlpha(in, 128);
        // Opaque red set to alpha 128 keeps its red within rounding; the pixel already at 0x80
        // ends near 64, since 128 times 128/255 is about 64, so alpha is multiplied, not replaced.
        assertEquals(128, Color.alpha(out.getPixel(0, 0)), 1);
        assertEquals(255, Color.red(out.getPixel(0, 0)), 2);
        assertEquals(64, Color.alpha(out.getPixel(1, 0)), 1);
        // withAlpha returns a new bitmap; the input keeps its opaque red.
        assertEquals(0xFFFF0000, in.getPixel(0, 0));
    }

    @Test
    public void cropScreenSubsamplesAndFollowsExif() throws Exception {
        // A 4000 by 3000 picture comes out halved to 2000 by 1500 on the 720 by 1280 screen, while
        // 40 by 20 keeps its full size.
        Bitmap big = shownFor(CropActivityTest.jpeg(4000, 3000, ExifInterface.ORIENTATION_NORMAL));
        assertEquals(2000, big.getWidth());
        assertEquals(1500, big.getHeight());
        Bitmap small = shownFor(CropActivityTest.jpeg(40, 20, ExifInterface.ORIENTATION_ROTATE_180));
        assertEquals(40, small.getWidth());
        // Orientation 180 is drawn through a half turn that negates both axes; flip horizontal
        // negates only x.
        CropActivityTest.madeWith(small, -1, 0, 0, -1);
        CropActivityTest.madeWith(shownFor(CropActivityTest.jpeg(40, 20, ExifInterface.ORIENTATION_FLIP_HORIZONTAL)), -1, 0, 0, 1);
    }

    @Test
    public void newImagePathIsAPngInPhotoBlend() {
        // Deleting the empty folder first proves that createImagePath(false) makes it; the
        // returned .png path is only a name and no file is written.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Blend");
        dir.delete();
        File f = new File(AppConfig.getInstance().createImagePath(false));
        assertTrue(dir.isDirectory());
        assertEquals(dir, f.getParentFile());
        assertTrue(f.getName().endsWith(".png"));
        assertFalse(f.exists());
    }
}
