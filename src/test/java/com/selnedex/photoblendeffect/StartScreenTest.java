/*
 * Tests the start screen's buttons, storage permission flow, footer links, dialogs and remote
 * blend list under Robolectric. Each test starts the activity, idles the main looper and clears
 * the started-activity queue, so only intents from the tapped view are seen. Permission requests
 * are answered by calling onRequestPermissionsResult directly. Picture results are fed back
 * through receiveResult with their bytes registered on the content resolver, and the crop screen
 * must then receive a file holding exactly those bytes.
 */
package com.selnedex.photoblendeffect;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start screen, started as the program starts it, driven through its own views and listeners. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The order must match the app's request, because assertArrayEquals compares order.
     */
    static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    /**
     * Prefix of every store link the screen opens.
     */
    static final String STORE = "market://details?id=";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric reports storage as removed; a device has it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The AdManager singleton keeps blendItems between tests; clearing it lets the list tests
        // start from nothing.
        AdManager.getInstance().blendItems.clear();
    }

    StartScreen start() {
        StartScreen a = Robolectric.buildActivity(StartScreen.class).setup().get();
        // Runs work posted during creation before the queue is cleared, so none of it is taken for
        // a tap's result.
        idle();
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent click(StartScreen a, View v) {
        // performClick returns true only when a listener is attached, so a view with no listener
        // fails here.
        assertTrue(v.performClick());
        idle();
        // Null when the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    // Answers the storage request that the last tap made (the system dialog is dropped first).
    static void answer(StartScreen a, int result) {
        assertArrayEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(a).clearNextStartedActivities();
        // Both permissions get the same result; request code 0.
        a.onRequestPermissionsResult(0, STORAGE, new int[] {result, result});
        idle();
    }

    // Delivers the picture bytes behind uri as the request's result; the crop screen must get exactly them.
    static void deliver(StartScreen a, IntentForResult req, Uri uri, byte[] bytes) throws Exception {
        // The app's read of this URI will return exactly these bytes.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets a file path in "P", and the file must match the source byte for
        // byte.
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(crop.getStringExtra("P"))));
    }

    @Test
    public void galleryAsksForStorageThenCropsThePick() throws Exception {
        StartScreen a = start();
        ShadowActivity sa = shadowOf(a);
        a.galleryButton.performClick();
        // A denial starts nothing for result.
        answer(a, PERMISSION_DENIED);
        assertNull(sa.getNextStartedActivityForResult());
        // The last request is still the gallery's. Granting it opens the picker with
        // ACTION_GET_CONTENT.
        answer(a, PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_GET_CONTENT, sa.getNextStartedActivityForResult().intent.getAction());

        // Once storage is already granted, the tap goes straight to the picker with no request.
        shadowOf(app).grantPermissions(STORAGE);
        a.galleryButton.performClick();
        IntentForResult req = sa.getNextStartedActivityForResult();
        assertEquals(200, req.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        assertEquals("image/*", req.intent.getType());
        deliver(a, req, Uri.parse("content://pics/1"), new byte[] {1, 2, 3, 4, 5});
    }

    @Test
    public void cameraAsksForStorageThenCropsThePhoto() throws Exception {
        StartScreen a = start();
        a.cameraButton.performClick();
        answer(a, PERMISSION_GRANTED);
        // The camera uses request code 100 and passes an output URI, which is where the delivered
        // bytes are registered.
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, req.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.intent.getAction());
        Uri out = req.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(out);
        deliver(a, req, out, new byte[] {9, 8, 7});
    }

    @Test
    public void footerLinksShareMyWorkAndAppDialog() {
        StartScreen a = start();
        String self = "details?id=" + a.getPackageName();
        // Without activity checks, the rate link opens the store URI directly.
        assertEquals(STORE + a.getPackageName(), click(a, a.appLayouts[0]).getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + self));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        // With checkActivities on, Robolectric throws for intents that nothing resolves. The store
        // intent then fails, and the screen falls back to the web page that the fake browser
        // handles.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        assertEquals(web.getDataString(), click(a, a.appLayouts[0]).getDataString());
        // Turned off again so the later links are not rejected.
        shadowOf(app).checkActivities(false);

        Intent chooser = click(a, a.appLayouts[1]);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/" + self));

        // The download grid needs storage, so it opens only after the grant.
        a.appLayouts[3].performClick();
        answer(a, PERMISSION_GRANTED);
        assertEquals(DownloadGrid.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The more-apps entry starts nothing and shows the app dialog instead.
        assertNull(click(a, a.appLayouts[4]));
        assertSame(a.appDialog, ShadowDialog.getLatestDialog());
        assertTrue(a.appDialog.isShowing());
        // Dialog entries map in order to the first six of appPackages.
        for (int i = 0; i < 6; i++) {
            assertEquals(STORE + a.appPackages[i], click(a, a.dialogAppLayouts[i]).getDataString());
        }
        a.appDialog.findViewById(R.id.close).performClick();
        assertFalse(a.appDialog.isShowing());

        assertEquals("Photo Paint & Sketch Effect", a.valentineGifText.getText().toString());
        assertEquals(STORE + "com.selnedex.paintandsketcheffect", click(a, a.valentineGifLayout).getDataString());
    }

    @Test
    public void backShowsExitDialog() {
        StartScreen a = start();
        a.onBackPressed();
        assertTrue(a.exitDialog.isShowing());
        click(a, a.exitDialog.findViewById(R.id.later));
        assertFalse(a.exitDialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.exitDialog.isShowing());
        assertEquals(STORE + a.getPackageName(), click(a, a.rateButton).getDataString());
        assertFalse(a.exitDialog.isShowing());
        a.onBackPressed();
        click(a, a.exitDialog.findViewById(R.id.exit));
        assertTrue(a.isFinishing());
    }

    @Test
    public void blendListStaysEmptyWithoutAddressesOnlineAndOffline() throws Exception {
        // Exceptions on background threads go to the default handler, not to the test thread, so
        // one is captured here and checked at the end.
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            StartScreen a = start();
            CountDownLatch tasksDone = new CountDownLatch(1);
            // The serial executor runs tasks one at a time, so this marker runs only after the
            // loading task queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
            assertTrue(tasksDone.await(20, TimeUnit.SECONDS));
            idle();
            // With no addresses to load from, the list stays empty and the promoted entry keeps
            // its text.
            assertTrue(AdManager.getInstance().blendItems.isEmpty());
            assertEquals("Photo Paint & Sketch Effect", a.valentineGifText.getText().toString());

            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            for (int type = 0; type < 2; type++) {
                shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        type, 0, true, NetworkInfo.State.DISCONNECTED));
            }
            // Both network types are down, so the screen sees no connection.
            assertFalse(AdManager.getInstance().isNetworkConnected(app));
            // A second start while offline must not fill the list or throw.
            start();
            assertTrue(AdManager.getInstance().blendItems.isEmpty());
        } finally {
            // The old handler is restored before the crash check, so a failure cannot leave it
            // replaced.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertNull(crash[0]);
    }

    @Test
    public void hasPermissionsNeedsEveryOne() {
        StartScreen a = start();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Every listed permission must be granted; an empty list passes.
        assertFalse(StartScreen.hasPermissions(a, STORAGE));
        assertTrue(StartScreen.hasPermissions(a, new String[0]));
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        assertTrue(StartScreen.hasPermissions(a, STORAGE));
    }
}
