/* Stand-in for Google Mobile Ads' old InterstitialAd (the service is not served here): no ad ever loads; every load ends in onAdFailedToLoad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // The listener is read when the runnable runs: callers may set it after loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // No ad is ever loaded, so there is nothing to show.
    }
}
