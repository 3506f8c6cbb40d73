/*
 * Links one ProgressBar, given at construction, to the outcome of a Picasso image load, so the bar
 * stays visible after a failed load.
 */
package com.selnedex.photoblendeffect;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows its ProgressBar in onError() and hides it in onSuccess().
 */
class ProgressBarListener implements com.squareup.picasso.Callback {
    final ProgressBar progressBar;

    ProgressBarListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onError() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public void onSuccess() {
        this.progressBar.setVisibility(View.GONE);
    }
}
