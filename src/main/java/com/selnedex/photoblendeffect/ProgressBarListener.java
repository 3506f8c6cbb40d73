package com.selnedex.photoblendeffect;

import android.widget.ProgressBar;

/**
 * Shows its ProgressBar in a() and hides it in onSuccess(). The adapter argument is dropped.
 */
class ProgressBarListener implements d.e.a.j {
    final ProgressBar progressBar;

    ProgressBarListener(DownloadImageActivity.PagerImageAdapter pagerImageAdapter, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void a() {
        this.progressBar.setVisibility(0);
    }

    public void onSuccess() {
        this.progressBar.setVisibility(8);
    }
}
