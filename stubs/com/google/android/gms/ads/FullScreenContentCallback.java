/* Stand-in for Google Mobile Ads' FullScreenContentCallback (the service is not served here): callbacks that do nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(String error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
