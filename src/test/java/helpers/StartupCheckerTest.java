package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StartupServer;

/** The startup server's answer picks the callback; the installed version code is 1. */
@RunWith(RobolectricTestRunner.class)
public class StartupCheckerTest {

    /** Runs a check against the server serving json (stopped when null) and returns the call made. */
    static String check(String json) throws Exception {
        StringBuilder call = new StringBuilder();
        StartupChecker.StartupCallback callback = new StartupChecker.StartupCallback() {
            public void showUpdateDialog(boolean forced) { call.append("update " + forced); }
            public void showServerErrorDialog() { call.append("error"); }
            public void showInstallDialog(String name) { call.append("install " + name); }
            public void loadAds() { call.append("ads"); }
        };
        File file = File.createTempFile("startup", ".json");
        Files.write(file.toPath(), String.valueOf(json).getBytes("UTF-8"));
        StartupServer server = new StartupServer(8765, file);
        if (json == null) server.stop(); // no answer: the server is down
        try {
            new StartupChecker(RuntimeEnvironment.getApplication(), callback);
            for (int i = 0; i < 250 && call.length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            if (json != null) server.stop();
        }
        return call.toString();
    }

    static String json(int version, boolean forced, String pkg, boolean ads) {
        return "{\"version_code\":" + version + ",\"force_update\":" + forced + ",\"new_package\":\"" + pkg
                + "\",\"ads_enabled\":" + ads + ",\"interstitial_id\":\"ca-1\",\"unity_game_id\":\"u7\"}";
    }

    @Test
    public void noAnswerOrBadJsonIsServerError() throws Exception {
        assertEquals("error", check(null));
        assertEquals("error", check("<html>down</html>"));
    }

    @Test
    public void newPackageWinsThenNewerVersionAsksUpdate() throws Exception {
        assertEquals("install com.other.app", check(json(2, true, "com.other.app", false)));
        assertEquals("update true", check(json(2, true, "", false)));
        AppConfig.getInstance().adsEnabled = false;
        assertEquals("update false", check(json(2, false, "", true)));
        // Not Now goes on to loadAds, which reads the ad settings already copied.
        assertTrue(AppConfig.getInstance().adsEnabled);
    }

    @Test
    public void upToDateCopiesAdSettingsAndLoadsAds() throws Exception {
        AppConfig config = AppConfig.getInstance();
        config.adsEnabled = false;
        config.interstitialId = "0";
        config.unityGameId = "";
        assertEquals("ads", check(json(1, true, "", true)));
        assertTrue(config.adsEnabled);
        assertEquals("ca-1", config.interstitialId);
        assertEquals("u7", config.unityGameId);
    }
}
