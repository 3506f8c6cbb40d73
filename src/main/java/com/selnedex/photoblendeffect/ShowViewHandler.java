/*
 * Reveals the activity's adBarFrame when a message with what 123 arrives; other messages change
 * nothing, and false is returned either way.
 */
package com.selnedex.photoblendeffect;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowViewHandler implements Handler.Callback {
    final CopyOfMainActivity activity;

    ShowViewHandler(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public boolean handleMessage(Message message) {
        if (message.what == 123) {
            this.activity.adBarFrame.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
