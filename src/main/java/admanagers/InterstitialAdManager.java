/*
 * Holds the shared state of the splash interstitial. InterstitialLoadCallback writes
 * interstitialAd and isReady. InterstitialContentCallback clears the ad and calls listener once
 * the ad is gone.
 */
package admanagers;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import helpers.AppConfig;

/**
 * The splash interstitial: the loaded ad, if any, and whether its load has ended.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;

    public boolean isReady = false;
    public InterstitialAd interstitialAd;
    public Listener listener;
    public AppConfig config = AppConfig.getInstance();

    public interface Listener {
        void onAdClosed();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }
}
