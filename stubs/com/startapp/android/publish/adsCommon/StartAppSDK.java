/* Stand-in for the StartApp SDK entry point (the service is not served here): init only remembers the app id. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
