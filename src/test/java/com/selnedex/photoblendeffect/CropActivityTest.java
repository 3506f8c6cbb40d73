/*
 * Tests CropActivity through its view binding, starting it on temporary JPEGs that carry a chosen
 * EXIF orientation. LEGACY graphics draw nothing through a matrix, so madeWith reads the matrix
 * Robolectric recorded when a bitmap was created. Each bitmap records only the matrix of its own
 * creation, so each check sees one step.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;

import helpers.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import view.crop.CropImageView;

/**
 * The crop screen. Graphics stay LEGACY, which paints nothing through a matrix, so turns and
 * flips are read from the matrix each bitmap was made with.
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Before
    public void reset() {
        AppConfig c = AppConfig.getInstance();
        c.screenWidth = 720;
        c.screenHeight = 1280;
        // defaultBitmap is cleared so a picture picked by an earlier test cannot pass the check on
        // the crop result.
        c.defaultBitmap = null;
    }

    /** A w x h JPEG with the given EXIF orientation. */
    static String jpeg(int w, int h, int orientation) throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getPath());
        // ExifInterface takes the orientation as a string and writes it into the file on
        // saveAttributes.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        return f.getPath();
    }

    static CropActivity start(String path) {
        // The path travels in extra P; setup runs create, start and resume so the view already
        // holds its bitmap on return.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("P", path);
        return Robolectric.buildActivity(CropActivity.class, i).setup().get();
    }

    /** The bitmap was last made through a matrix taking (1,0) and (0,1) to the given vectors. */
    static void madeWith(Bitmap b, float... v) {
        float[] p = {1, 0, 0, 1};
        // mapVectors applies the matrix without its translation, so only turns and flips show.
        shadowOf(b).getCreatedFromMatrix().mapVectors(p);
        assertArrayEquals(v, p, 0.001f);
    }

    static void touch(View v, int action, float x) {
        // Down time, event time and meta state are 0; y is fixed at 10 so only x drives the wheel.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void turnsFlipsAndCropsThePicture() throws Exception {
        CropActivity a = start(jpeg(40, 20, ExifInterface.ORIENTATION_ROTATE_90));
        CropImageView v = a.binding.cropImageView;
        // The 90 degree EXIF turn swaps 40 by 20 into 20 by 40 and maps (1,0) to (0,1).
        assertEquals(20, v.getViewBitmap().getWidth());
        assertEquals(40, v.getViewBitmap().getHeight());
        madeWith(v.getViewBitmap(), 0, 1, -1, 0);
        // firstIcon flips x and secondIcon flips y, each checked on the bitmap that click made.
        a.binding.firstIcon.performClick();
        madeWith(v.getViewBitmap(), -1, 0, 0, 1);
        a.binding.secondIcon.performClick();
        madeWith(v.getViewBitmap(), 1, 0, 0, -1);

        // The angle buttons step by 90 degrees from 0: one left gives -90, then two right give 90.
        a.binding.leftIcon.performClick();
        assertEquals(-90, v.getCurrentAngle(), 0.01);
        a.binding.rightIcon.performClick();
        a.binding.rightIcon.performClick();
        assertEquals(90, v.getCurrentAngle(), 0.01);
        touch(a.binding.scrollWheel, MotionEvent.ACTION_DOWN, 100);
        // Dragging the wheel 420 pixels right turns 10 degrees further, from 90 to 100, and the
        // label shows it with one decimal.
        touch(a.binding.scrollWheel, MotionEvent.ACTION_MOVE, 520);
        assertEquals(100, v.getCurrentAngle(), 0.01);
        assertEquals("100.0°", a.binding.labelText.getText().toString());

        // The action saves a square crop to outputPath, leaves a square of the same size in
        // defaultBitmap and opens MainActivity.
        a.binding.actionButton.performClick();
        Bitmap saved = BitmapFactory.decodeFile(v.outputPath);
        Bitmap picked = AppConfig.getInstance().defaultBitmap;
        assertEquals(saved.getWidth(), saved.getHeight());
        assertEquals(saved.getWidth(), picked.getWidth());
        assertEquals(picked.getWidth(), picked.getHeight());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        a.binding.toolbar.iconView.performClick();
        assertTrue(a.isFinishing());
    }
}
