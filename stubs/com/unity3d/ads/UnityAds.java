/* Stand-in for Unity Ads (the service is not served here): initialization always ends in onInitializationFailed. */
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationFailed("Unity Ads is not available"));
    }
}
