package com.selnedex.photoblendeffect;

/**
 * Shows dialogProgress in a() and hides it in onSuccess(); 0 is VISIBLE and 8 is GONE.
 */
class ProgressVisibilityListener implements d.e.a.j {
    final CopyOfMainActivity activity;

    ProgressVisibilityListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void a() {
        this.activity.dialogProgress.setVisibility(0);
    }

    public void onSuccess() {
        this.activity.dialogProgress.setVisibility(8);
    }
}
