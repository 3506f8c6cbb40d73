/*
 * Opens a share chooser that carries the app's store link as text and the saved image as a file
 * stream.
 */
package com.selnedex.photoblendeffect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final CopyOfMainActivity activity;

    ShareClickListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/text");
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + this.activity.savedPath));
        this.activity.startActivity(Intent.createChooser(intent, "Share Image by..."));
    }
}
