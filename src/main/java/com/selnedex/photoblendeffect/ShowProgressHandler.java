/*
 * On a message with what 123, shows the activity's dialogAdFrame; both branches return false, so
 * the message always goes on to the Handler's own handleMessage.
 */
package com.selnedex.photoblendeffect;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowProgressHandler implements Handler.Callback {
    final CopyOfMainActivity activity;

    ShowProgressHandler(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 123) {
            this.activity.dialogAdFrame.setVisibility(View.VISIBLE);
            return false;
        }
        return false;
    }
}
