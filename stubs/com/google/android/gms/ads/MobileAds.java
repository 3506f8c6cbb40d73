/* Stand-in for Google Mobile Ads' MobileAds (the service is not served here): initialize only records that it ran. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void initialize(Context context, String applicationCode, Object settings) {
        initialized = true;
    }
}
