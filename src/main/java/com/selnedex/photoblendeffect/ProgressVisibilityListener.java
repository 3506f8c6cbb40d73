/*
 * Links a Picasso image load to the dialogProgress view of the activity passed at construction, so
 * every load using this callback changes that one shared view.
 */
package com.selnedex.photoblendeffect;

import android.view.View;

/**
 * Shows dialogProgress in onError() and hides it in onSuccess().
 */
class ProgressVisibilityListener implements com.squareup.picasso.Callback {
    final CopyOfMainActivity activity;

    ProgressVisibilityListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onError() {
        this.activity.dialogProgress.setVisibility(View.VISIBLE);
    }

    public void onSuccess() {
        this.activity.dialogProgress.setVisibility(View.GONE);
    }
}
