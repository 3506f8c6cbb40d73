/*
 * On click, asks the activity's config to maybe show an ad, passing true, and then finishes the
 * activity.
 */
package com.selnedex.photoblendeffect;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {
    final CopyOfMainActivity activity;

    ExitClickListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onClick(View view) {
        this.activity.config.maybeShowAd(this.activity, true);
        this.activity.finish();
    }
}
