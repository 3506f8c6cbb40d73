/*
 * Sets up app-wide state at launch: relaxes the StrictMode VM policy, starts OneSignal with a
 * handler that logs opened notifications, and opens the private "Pic Art Effect" preferences.
 * getAppList and setAppList use the static prefs and editor, so they work only after onCreate has
 * run; decode decrypts one string with AdManager.decodeKey.
 */
package gpuimage.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.selnedex.photoblendeffect.AdManager;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import crypto.StringCipher;

import org.json.JSONObject;

public class PicArtApplication extends Application {
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;

    public static String getAppList() {
        return prefs.getString("name", "");
    }

    public static void setAppList(String appList) {
        // commit writes synchronously, and the one shared editor is reused for every call.
        prefsEditor.putString("name", appList).commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // An empty builder installs a VM policy with no checks, replacing any previous one.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OneSignal setup failures are swallowed so the preferences below are still opened.
        try {

            OneSignal.Builder builder = OneSignal.startInit(this);
            builder.setNotificationOpenedHandler(new NotificationHandler());
            builder.a(true);
            builder.init();
        } catch (Exception e) {
        }
        prefs = getSharedPreferences("Pic Art Effect", MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static String decode(String value) {
        // Stays empty if decryption throws, so callers get "" rather than an exception.
        String decoded = "";
        try {
            decoded = StringCipher.decrypt(AdManager.decodeKey, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded;
    }

    private class NotificationHandler implements OneSignal.NotificationOpenedHandler {
        private NotificationHandler() {
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            try {
                OSNotificationAction.ActionType action = result.action.type;
                JSONObject data = result.notification.payload.additionalData;
                if (data != null) {
                    // With a null fallback, optString returns null when customkey is absent, so
                    // only present values are logged.
                    String customKey = data.optString("customkey", null);
                    if (customKey != null) {
                        Log.i("OneSignalExample", "customkey set with value: " + customKey);
                    }
                }
                if (action == OSNotificationAction.ActionType.ActionTaken) {
                    Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
                }
            } catch (Exception e) {
            }
        }
    }
}
