package com.selnedex.photoblendeffect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final CopyOfMainActivity activity;

    ShareClickListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    /**
     * Sends the store page link as text and the file at savedPath as the stream, through a
     * chooser.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/text");
        intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(new StringBuilder("file:///").append(this.activity.savedPath).toString()));
        this.activity.startActivity(Intent.createChooser(intent, "Share Image by..."));
    }
}
