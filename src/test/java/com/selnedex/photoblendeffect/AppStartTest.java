/*
 * Drives the real launch path: SplashActivity runs its startup against a local StartupServer on
 * port 8765 that answers from a JSON file, and the test waits for it to start StartScreen, then
 * brings that screen up too. Each screen reached is drawn into a PNG under target/screens for
 * inspection.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StartupServer;

/**
 * The start: the launcher screen, with the startup server stand-in running, goes on to the start
 * screen. A picture of each screen reached is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherOpensStartScreen() throws Exception {
        // Granted up front so the startup's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartupServer server = new StartupServer(8765, new File("stubs/server/startup.json"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            saveScreen(splash, "splash");
            Intent next = null;
            // Polls for up to about 5 seconds (100 rounds of 50 ms), idling the main looper each
            // round so results posted from background work are delivered.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull("the splash opened no screen", next);
            assertEquals(StartScreen.class.getName(), next.getComponent().getClassName());
            StartScreen start = Robolectric.buildActivity(StartScreen.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            saveScreen(start, "start_screen");
        } finally {
            // Stopped in finally so port 8765 is freed for later tests even when an assertion
            // fails.
            server.stop();
        }
    }

    static void saveScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Needs the class's NATIVE graphics mode to draw real pixels; w360dp-h640dp at xhdpi (2x)
        // makes the decor view 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
