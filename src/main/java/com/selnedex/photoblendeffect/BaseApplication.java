/*
 * Android application setup that runs once per process before any screen: it relaxes StrictMode,
 * starts Mobile Ads, creates the shared app-open ad helper, registers OneSignal, then runs the
 * app's own startup routine and Firebase Analytics. The StrictMode and OneSignal steps are each
 * wrapped so that a failure only prints a stack trace and startup goes on.
 */
package com.selnedex.photoblendeffect;

import ads.OpenAds;

import gpuimage.util.PicArtApplication;
import android.os.StrictMode;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import startup.AppStartup;

public class BaseApplication extends PicArtApplication {

    /**
     * Static and assigned in onCreate, so it stays null until the Application has been created.
     */
    public static OpenAds openAds;

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // A builder with no detect calls yields a VM policy that watches for nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // permitAll lets disk and network work run on the main thread without StrictMode
            // complaints.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobileAds.initialize(this);

        openAds = new OpenAds(this);

        try {
            OneSignal.initWithContext(this);
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppStartup.init(this);
        FirebaseAnalytics.getInstance(this);

    }
}
