/*
 * Handles full-screen events of a shown interstitial for one InterstitialAdManager. Both a
 * dismissal and a failure to show go through adClosed.
 */
package admanagers;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An ad that was dismissed, or could not be shown, hands on to the manager's listener.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public InterstitialContentCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(String error) {
        adClosed();
    }

    void adClosed() {
        // The ad is dropped before the listener runs, so the listener always sees a manager with
        // no ad.
        manager.interstitialAd = null;
        if (manager.listener != null) {
            manager.listener.onAdClosed();
        }
    }
}
