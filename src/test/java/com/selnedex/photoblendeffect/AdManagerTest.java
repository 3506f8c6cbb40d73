/*
 * Exercises the AdManager singleton directly. Because its state survives between tests, reset
 * cancels any cooldown timer and restores ads allowed, no loaded ad and a zero counter before each
 * test.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import gpuimage.util.KeyLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad pacing and the URL pieces in AdManager. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    final AdManager ads = AdManager.getInstance();

    @Before
    public void reset() {
        if (ads.cooldownTimer != null) ads.cooldownTimer.cancel();
        ads.cooldownTimer = null;
        ads.adAllowed = true;
        ads.interstitialAd = null;
        ads.adCounter = 0;
    }

    @Test
    public void noAdDuringCooldownAndScreensCountUpToInterval() {
        DownloadGrid grid = Robolectric.buildActivity(DownloadGrid.class).get();
        ads.startCooldown();
        // During the cooldown no call may load an interstitial, however many times it is made.
        for (int i = 0; i < 60; i++) ads.maybeShowAd(grid, true);
        assertNull(ads.interstitialAd);
        // Advances the main looper clock by 17 seconds so the cooldown timer can fire; the next
        // loop stops at the first call that loads an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        for (int i = 0; i < 60 && ads.interstitialAd == null; i++) ads.maybeShowAd(grid, true);
        assertNotNull("ads never came back after the cooldown", ads.interstitialAd);

        DownloadImageActivity pager = Robolectric.buildActivity(DownloadImageActivity.class,
                new Intent().putExtra("INDEX", 0)).get();
        CopyOfMainActivity editor = Robolectric.buildActivity(CopyOfMainActivity.class).get();
        Runnable[] ticks = {grid::tickAd, pager::tickAd, editor::showAdIfDue};
        // With adInterval 3 each screen's tick counts 1, 2, 3 and the fourth call resets the
        // counter to 0; the finally block restores 16 because the singleton is shared with other
        // tests.
        ads.adInterval = 3;
        try {
            for (Runnable tick : ticks) {
                ads.adCounter = 0;
                for (int i = 1; i <= 3; i++) {
                    tick.run();
                    assertEquals(i, ads.adCounter);
                }
                tick.run();
                assertEquals(0, ads.adCounter);
            }
        } finally {
            ads.adInterval = 16;
        }
    }

    @Test
    public void urlsJoinTheirPartsAndKeysAreEmptyPlaceholders() {
        // buildUrl joins part 0, part 2, the name with the number appended and part 4; buildAltUrl
        // takes part 3 in place of part 2 and adds no number.
        ads.urlParts = new String[] {"a/", "b/", "c/", "d/", ".e"};
        assertEquals("a/c/name3.e", ads.buildUrl("name", 3));
        assertEquals("a/d/name.e", ads.buildAltUrl("name"));

        ads.assetName = "no-such-asset.json";
        assertEquals("", ads.readAssetText(RuntimeEnvironment.getApplication()));

        ads.urlParts = null;
        KeyLoader.loadKeys(RuntimeEnvironment.getApplication());
        assertArrayEquals(new String[] {"", "", "", "", "", ""}, ads.urlParts);
    }
}
