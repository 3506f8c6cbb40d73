/*
 * Passes a banner's load event to a screen's Handler as an empty message. The screen's reaction
 * therefore runs on the thread that owns that handler.
 */
package com.selnedex.photoblendeffect;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final Activity activity;
    final Handler handler;

    AdLoadListener(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * A loaded banner sends message 123, on which the screen's handler shows its ad bar.
     */
    @Override
    public void onAdLoaded() {
        handler.sendEmptyMessage(123);
    }
}
