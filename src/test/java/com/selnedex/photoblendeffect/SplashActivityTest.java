/*
 * Tests the splash screen against a local StartupServer that answers from a temp file, so each
 * launch gets a new startup answer by rewriting that file. launch() resets the ad singletons,
 * writes the JSON and starts a splash. It then waits until the splash shows a new alert, starts
 * its timer, asks for permissions or starts an activity. Every splash is kept in launched so that
 * all timers are cancelled before the next launch and after each test. This keeps an older
 * splash's pending re-check from starting screens during a later check.
 */
package com.selnedex.photoblendeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admanagers.AdsHelper;
import admanagers.InterstitialAdManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import helpers.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StartupServer;

/** The splash screen: network check, the startup server's dialogs, permissions and the ad wait. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The permissions the splash asks for, in request order; assertArrayEquals compares order too.
     */
    static final String[] MEDIA = {"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};
    File file;
    StartupServer server;
    /** Splashes whose one-second re-check may still be pending: only the newest may run on. */
    final List<SplashActivity> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clearing the typeface lets the no-internet test show that the splash loads it itself.
        AppConfig.getInstance().typeface = null;
        file = File.createTempFile("startup", ".json");
        // Built once per test on port 8765; later writes to the file change what it serves.
        server = new StartupServer(8765, file);
    }

    @After
    public void tearDown() {
        // Stopping the server frees the port for the next test's setUp.
        server.stop();
        stopTimers();
    }

    void stopTimers() {
        for (SplashActivity splash : launched) {
            if (splash.timer != null) {
                splash.timer.cancel();
            }
        }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 150 rounds of 20 ms, about 3 s. A timeout returns silently and leaves the failure
        // to the caller's assertions.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds the startup answer. Tests use version 2 for the update dialog, force_update to hide
     * its negative button, and new_package to point the store link at another package.
     */
    static String json(int version, boolean forced, String pkg, boolean ads, String id) {
        return "{\"version_code\":" + version + ",\"force_update\":" + forced + ",\"new_package\":\"" + pkg
                + "\",\"ads_enabled\":" + ads + ",\"interstitial_id\":\"" + id + "\"}";
    }

    /** Serves the answer, starts the splash and waits until it shows a dialog, asks, waits or moves on. */
    SplashActivity launch(String json) throws Exception {
        // Cancels older timers first, so only the splash about to start can move on.
        stopTimers();
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        // The ad singletons outlive each launch; resetting them keeps an earlier launch from
        // counting as ready or loaded.
        manager.isReady = false;
        manager.interstitialAd = null;
        manager.listener = null;
        AdsHelper.getInstance().isLoaded = false;
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // Kept so that only a newly shown dialog ends the wait.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Started activities are counted for the whole app: earlier splashes' must not end the wait.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        launched.add(splash);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before || splash.timer != null
                || shadowOf(splash).getLastRequestedPermission() != null || shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    static void click(int button) {
        // Clicks a button on the newest alert and idles so the click's posted work runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String market(SplashActivity splash) {
        // Takes the next started activity off the queue and returns its data URI, the store link.
        return shadowOf(splash).getNextStartedActivity().getData().toString();
    }

    @Test
    public void noInternetDialogInRockFontAndOkCloses() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks network types 0 and 1 (mobile and Wi-Fi) as disconnected, so the splash sees no
        // connection.
        for (int type = 0; type < 2; type++) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet!", shadowOf(alert).getTitle().toString());
        // The dialog title is found by the framework's own alertTitle id.
        TextView title = alert.findViewById(splash.getResources().getIdentifier("alertTitle", "id", "android"));
        // The typeface was cleared in setUp, so non-null means the splash loaded it for this
        // dialog.
        assertNotNull(AppConfig.getInstance().typeface);
        assertSame(AppConfig.getInstance().typeface, title.getTypeface());
        assertSame(AppConfig.getInstance().typeface, ((TextView) alert.findViewById(android.R.id.message)).getTypeface());
        assertSame(AppConfig.getInstance().typeface, alert.getButton(AlertDialog.BUTTON_POSITIVE).getTypeface());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startupDialogButtonsDoWhatTheySay() throws Exception {
        // A forced update hides the negative button, so the dialog cannot be skipped.
        launch(json(2, true, "", false, "0"));
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        SplashActivity splash = launch(json(2, false, "", false, "0"));
        // With no new package, the store link points at this app's own package.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.selnedex.photoblendeffect", market(splash));
        // Choosing later goes on to ask for the media permissions.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertArrayEquals(MEDIA, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        splash = launch(json(1, false, "com.other.app", false, "0"));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.other.app", market(splash));

        // An answer that is not JSON gives an "Attention!" dialog whose OK closes the splash.
        splash = launch("not json");
        assertEquals("Attention!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsOpenStartScreenOnceAdsAreSettled() throws Exception {
        // Ads off: the permissions are asked; once granted, the ended AdsHelper request lets it go on.
        SplashActivity splash = launch(json(1, false, "", false, "0"));
        assertArrayEquals(MEDIA, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Cleared so the later start-screen check sees only intents that follow the grant.
        shadowOf(splash).clearNextStartedActivities();
        // Camera denied for good: no new request, which the system would deny at once, forever.
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA[0]);
        splash.onRequestPermissionsResult(0, MEDIA, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        // With both permissions granted, the splash goes on once the ad request has ended.
        splash.onRequestPermissionsResult(0, MEDIA, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        opensStartScreenOnce(splash);
        // Ads on: no interstitial configured, then one whose load fails (the timer waits for it).
        opensStartScreenOnce(launch(json(1, false, "", true, "0")));
        opensStartScreenOnce(launch(json(1, false, "", true, "ca-app-pub-1")));
    }

    /**
     * Waits for StartScreen to start and the splash to finish. It then waits past the one-second
     * re-check to prove no second start follows.
     */
    static void opensStartScreenOnce(SplashActivity splash) throws Exception {
        // A one-element array lets the lambda store the intent it takes off the queue.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(StartScreen.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // 1200 ms is longer than the one-second re-check, so a timer left running would have fired
        // before the idle.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
