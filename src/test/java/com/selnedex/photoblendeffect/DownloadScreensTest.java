/*
 * Tests DownloadGrid and DownloadImageActivity over the shared picture folder and the AdManager
 * singleton's imagePaths list, which is cleared before each test because it outlives activities.
 * The grid is built against an empty, a missing and a filled folder. The pager is fed paths
 * directly and driven by its buttons.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "my work" gallery and the picture pager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Blend");

    @Before
    public void reset() {
        AdManager.getInstance().imagePaths.clear();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertNoData() {
        // A fresh grid on each call, so each folder state is read at creation.
        DownloadGrid grid = Robolectric.buildActivity(DownloadGrid.class).setup().get();
        assertEquals(View.VISIBLE, grid.noDataText.getVisibility());
        assertEquals(View.GONE, grid.gridView.getVisibility());
    }

    @Test
    public void gridListsFolderNewestFirstAndOpensPager() throws Exception {
        dir.mkdirs();
        assertNoData(); // empty folder
        // File.delete only removes an empty directory, which this one is at this point.
        dir.delete();
        assertNoData(); // missing folder
        dir.mkdirs();
        for (String n : new String[] {"a.png", "b.png", "c.png"}) new File(dir, n).createNewFile();
        ArrayList<String> expected = new ArrayList<>();
        // The expected order is the listing order reversed, and the grid must produce exactly that
        // list.
        for (File f : dir.listFiles()) expected.add(f.getAbsolutePath());
        Collections.reverse(expected);

        DownloadGrid grid = Robolectric.buildActivity(DownloadGrid.class).setup().get();
        // Idling the main looper first lets work posted during creation run before imagePaths is
        // compared.
        idle();
        assertEquals(expected, grid.adManager.imagePaths);
        assertEquals(View.VISIBLE, grid.gridView.getVisibility());
        assertEquals(View.GONE, grid.noDataText.getVisibility());
        assertEquals(3, grid.gridView.getAdapter().getCount());

        // A view from the adapter is clicked directly; position 1 must reach the pager as INDEX 1.
        grid.gridView.getAdapter().getView(1, null, grid.gridView).performClick();
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(DownloadImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("INDEX", -1));

        grid.backButton.performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void pagerOpensAtIndexStepsSharesAndSendsToWhatsapp() throws Exception {
        ArrayList<String> paths = AdManager.getInstance().imagePaths;
        // The three paths point to files that are never created.
        for (int i = 0; i < 3; i++) paths.add(new File(dir, i + ".png").getPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadImageActivity.class).putExtra("INDEX", 1);
        DownloadImageActivity pager = Robolectric.buildActivity(DownloadImageActivity.class, start).setup().get();
        assertEquals(1, pager.pager.getCurrentItem());
        assertEquals(1, pager.currentIndex);

        pager.nextButton.performClick();
        // Idling after clicks lets page changes reach currentIndex, which is then compared with
        // the pager's item.
        idle();
        assertEquals(2, pager.pager.getCurrentItem());
        assertEquals(2, pager.currentIndex);
        pager.previousButton.performClick();
        // Two steps back from 2 end at 0.
        pager.previousButton.performClick();
        idle();
        assertEquals(0, pager.pager.getCurrentItem());
        assertEquals(0, pager.currentIndex);

        // Sharing takes the current page, index 0 after the steps above: a chooser around
        // ACTION_SEND with a file URI and the store link as text.
        pager.shareButton.performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertEquals(new File(paths.get(0)), new File(stream.getPath()));
        assertEquals("http://play.google.com/store/apps/details?id=" + pager.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        pager.whatsappButton.performClick();
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        // Without the package installed nothing is started; only the toast is shown.
        assertNull(shadowOf(pager).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // A PackageInfo holding only the package name passes the installed check; the button then
        // opens a chooser around ACTION_ATTACH_DATA aimed at that package, with the current
        // picture as data.
        shadowOf(pager.getPackageManager()).installPackage(whatsapp);
        pager.whatsappButton.performClick();
        chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.whatsapp", attach.getPackage());
        assertEquals(new File(paths.get(0)), new File(attach.getData().getPath()));
    }
}
