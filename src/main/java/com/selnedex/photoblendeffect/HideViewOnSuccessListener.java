/*
 * Picasso callback that, when an image load succeeds, hides the progress view at one stored index
 * of the activity's itemProgress array; a failed load leaves it unchanged.
 */
package com.selnedex.photoblendeffect;

import android.view.View;

class HideViewOnSuccessListener implements com.squareup.picasso.Callback {
    final CopyOfMainActivity activity;
    final int index;

    HideViewOnSuccessListener(CopyOfMainActivity copyOfMainActivity, int index) {
        this.activity = copyOfMainActivity;
        this.index = index;
    }

    public void onError() {
    }

    /**
     * Hides only this slot's spinner; index must lie within itemProgress.
     */
    public void onSuccess() {
        this.activity.itemProgress[this.index].setVisibility(View.GONE);
    }
}
