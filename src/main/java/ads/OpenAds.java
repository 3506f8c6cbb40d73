/*
 * Loads an interstitial with the ads switch and unit id that StartupChecker writes into AppConfig.
 * The loaded ad is kept in appOpenAd for a caller to show. A failed load leaves appOpenAd as it
 * was.
 */
package ads;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import helpers.AppConfig;

/**
 * The app-open ad: requested at start when ads are on, and kept once loaded.
 */
public class OpenAds {
    public final Application application;
    public InterstitialAd appOpenAd;

    public OpenAds(Application application) {
        this.application = application;
    }

    public void loadAd(boolean show) {
        AppConfig config = AppConfig.getInstance();
        // Skips the request when ads are off, or when the id still holds the "0" that AppConfig
        // starts with.
        if (!config.adsEnabled || config.interstitialId.equals("0")) {
            return;
        }
        InterstitialAd.load(application, config.interstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                appOpenAd = ad;
            }
        });
    }
}
