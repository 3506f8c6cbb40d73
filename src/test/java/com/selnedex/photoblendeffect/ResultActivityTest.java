/*
 * Writes a solid red 40x20 PNG to a path from the app config and starts the result screen with
 * that path in extra "P". Glide loads the image into the view asynchronously, so the test polls
 * for it. It then checks the picture, the share chooser and that the toolbar icon finishes the
 * screen.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import com.bumptech.glide.Glide;

import helpers.AppConfig;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The result screen: shows the saved picture, shares it, goes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide singleton; tearing it down keeps its state from reaching the
        // next test.
        Glide.tearDown();
    }

    @Test
    public void showsAndSharesTheSavedPicture() throws Exception {
        String path = AppConfig.getInstance().createImagePath(false);
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // try-with-resources closes the stream, so the PNG is complete on disk before the activity
        // reads it.
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("P", path);
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, start).setup().get();
        Drawable shown = null;
        // Polls up to 250 rounds of 20 ms, idling so Glide's result posted to the main thread is
        // applied.
        for (int i = 0; i < 250 && (shown = a.binding.resultImage.getDrawable()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap b = ((BitmapDrawable) shown).getBitmap();
        // Glide may scale the picture, so only the 2:1 ratio of 40x20 and the center color are
        // checked.
        assertEquals(b.getWidth(), 2 * b.getHeight());
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));

        // The action button shares the saved picture through a chooser that wraps an ACTION_SEND
        // intent.
        a.binding.actionButton.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file: Uri, as the other share buttons send (the app's empty VM policy allows it).
        assertEquals(Uri.parse("file:///" + path), stream);
        // The share text ends with the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getPackageName()));

        a.binding.toolbar.iconView.performClick();
        assertTrue(a.isFinishing());
    }
}
