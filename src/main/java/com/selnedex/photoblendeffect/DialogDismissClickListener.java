/*
 * On click, first lets the activity show an ad if one is due, then closes saveDialog only when it
 * exists and is still on screen.
 */
package com.selnedex.photoblendeffect;

import android.view.View;

class DialogDismissClickListener implements android.view.View.OnClickListener {
    final CopyOfMainActivity activity;

    DialogDismissClickListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onClick(View view) {
        this.activity.showAdIfDue();
        if (this.activity.saveDialog != null && this.activity.saveDialog.isShowing()) {
            this.activity.saveDialog.dismiss();
        }
    }
}
