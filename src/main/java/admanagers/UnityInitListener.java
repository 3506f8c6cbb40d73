/*
 * Logs the result of Unity Ads initialization under the UnityAds tag: info on success, or a
 * warning with the failure message.
 */
package admanagers;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;

public class UnityInitListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {
        Log.i("UnityAds", "Initialized");
    }

    @Override
    public void onInitializationFailed(String message) {
        Log.w("UnityAds", "Initialization failed: " + message);
    }
}
