/* Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (the service is not served here): callbacks that do nothing unless overridden. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(String error) {
    }
}
