/* Stand-in for StartApp's StartAppAd (the service is not served here): no ad or splash is ever shown. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

    private static boolean autoInterstitialDisabled;

    private StartAppAd() {
    }

    public static boolean showAd(Context context) {
        return false;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialDisabled = true;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        // No splash ad is available, so nothing is shown.
    }
}
