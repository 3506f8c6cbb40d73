/*
 * Opens this app's store page on click, building both URIs from the running package name.
 */
package com.selnedex.photoblendeffect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketLinkClickListener implements android.view.View.OnClickListener {
    final CopyOfMainActivity activity;

    MarketLinkClickListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onClick(View view) {
        try {
            // The market: scheme is tried first; if no activity can handle it, the
            // ActivityNotFoundException sends the request to the web URL instead.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
    }
}
