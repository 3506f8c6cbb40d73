package com.selnedex.photoblendeffect;

/**
 * Shows dialogProgress in onError() and hides it in onSuccess(); 0 is VISIBLE and 8 is GONE.
 */
class ProgressVisibilityListener implements com.squareup.picasso.Callback {
    final CopyOfMainActivity activity;

    ProgressVisibilityListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onError() {
        this.activity.dialogProgress.setVisibility(0);
    }

    public void onSuccess() {
        this.activity.dialogProgress.setVisibility(8);
    }
}
