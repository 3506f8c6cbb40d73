/*
 * The whole check runs as a side effect of construction. The constructor starts a thread that
 * sends a GET through HttpHelper, then posts the response to the main looper. There, answer parses
 * it and calls exactly one StartupCallback method. HttpHelper returns an empty string on failure,
 * so a network error arrives as unparsable JSON and ends in showServerErrorDialog.
 */
package helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import appdata.HttpHelper;

import com.selnedex.photoblendeffect.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Asks the startup server (its address is the startup_url setting) whether this version may run,
 * off the UI thread, and answers the callback on the UI thread.
 */
public class StartupChecker {

    public interface StartupCallback {
        void showUpdateDialog(boolean forced);

        void showServerErrorDialog();

        void showInstallDialog(String packageName);

        void loadAds();
    }

    public StartupChecker(final Context context, final StartupCallback callback) {
        final String url = context.getString(R.string.startup_url);
        // The handler is bound to the main looper, so the callback can touch views even though the
        // request ran on a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = new HttpHelper().makeHttpRequest(url, "GET", new ArrayList<NameValuePair>());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        answer(context, callback, response);
                    }
                });
            }
        }).start();
    }

    /**
     * No answer or bad JSON is a server error. Otherwise the ad fields go to AppConfig, then a new
     * package wins over a newer version, and an up-to-date app goes on to the ads.
     */
    static void answer(Context context, StartupCallback callback, String response) {
        JSONObject json;
        int installedVersion;
        try {
            // An empty or non-JSON response throws here, and that is the path that leads to the
            // server error dialog.
            json = new JSONObject(response);
            installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            callback.showServerErrorDialog();
            return;
        }
        AppConfig config = AppConfig.getInstance();
        // Each opt call keeps the current value when its key is absent, so a partial answer leaves
        // the other ad settings unchanged.
        config.adsEnabled = json.optBoolean("ads_enabled", config.adsEnabled);
        config.interstitialId = json.optString("interstitial_id", config.interstitialId);
        config.unityGameId = json.optString("unity_game_id", config.unityGameId);

        String newPackage = json.optString("new_package", "");
        if (!newPackage.isEmpty()) {
            callback.showInstallDialog(newPackage);
        } else if (json.optInt("version_code", installedVersion) > installedVersion) {
            callback.showUpdateDialog(json.optBoolean("force_update", false));
        } else {
            callback.loadAds();
        }
    }
}
