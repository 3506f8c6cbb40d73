package ads;

import adrequest.AdRequest;

import android.app.Application;

import helpers.AppConfig;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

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
        if (!config.adsEnabled || config.interstitialId.equals("0")) {
            return;
        }
        InterstitialAd.load(application, config.interstitialId, new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                appOpenAd = ad;
            }
        });
    }
}
