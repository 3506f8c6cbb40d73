/*
 * Calls the owning AdManager's loadInterstitial with the stored context each time an ad is closed,
 * so a fresh interstitial is requested; clicks and load failures do nothing.
 */
package com.selnedex.photoblendeffect;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Context context;
    final AdManager owner;

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    AdClosedListener(AdManager adManager, Context context) {
        this.owner = adManager;
        this.context = context;
    }

    public void onAdClosed() {
        this.owner.loadInterstitial(this.context);
    }
}
