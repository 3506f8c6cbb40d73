/*
 * Records the result of an interstitial load on the shared InterstitialAdManager. Callers then
 * read the result through isReady and interstitialAd.
 */
package admanagers;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded ad; a failed load leaves none. Either way the load has ended.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;

    public InterstitialLoadCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        manager.interstitialAd = ad;
        manager.isReady = true;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        manager.interstitialAd = null;
        // isReady means only that the load has ended, so interstitialAd must be checked for null
        // before it is used.
        manager.isReady = true;
    }
}
