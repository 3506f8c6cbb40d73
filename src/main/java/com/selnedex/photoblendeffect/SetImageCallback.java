package com.selnedex.photoblendeffect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.e.a.M;

class SetImageCallback implements M {
    final CopyOfMainActivity activity;
    final int index;

    SetImageCallback(CopyOfMainActivity copyOfMainActivity, int i) {
        this.activity = copyOfMainActivity;
        this.index = i;
    }

    public void a(Drawable drawable) {
    }

    public void b(Drawable drawable) {
    }

    /**
     * The loaded bitmap becomes both this slot's thumbnail and overlayBitmap. overlayBitmap is set
     * before updatePreview runs.
     */
    public void a(Bitmap bitmap, d.e.a.y.c_2 loadedFrom) {
        this.activity.itemImages[this.index].setImageBitmap(bitmap);
        this.activity.overlayBitmap = bitmap;
        this.activity.updatePreview(bitmap);
    }
}
