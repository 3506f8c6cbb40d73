/*
 * Makes the activity's ad bar visible on a message with what 123; every message returns false,
 * leaving it to the Handler's own handling.
 */
package com.selnedex.photoblendeffect;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowImageHandler implements Handler.Callback {
    final DownloadImageActivity activity;

    ShowImageHandler(DownloadImageActivity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 123) {
            this.activity.adBar.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
