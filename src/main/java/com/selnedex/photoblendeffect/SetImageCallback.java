/*
 * Picasso target that, when a bitmap arrives, puts it in one itemImages slot, stores it as the
 * activity's overlayBitmap and refreshes the preview with it.
 */
package com.selnedex.photoblendeffect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class SetImageCallback implements Target {
    final CopyOfMainActivity activity;
    final int index;

    SetImageCallback(CopyOfMainActivity copyOfMainActivity, int index) {
        this.activity = copyOfMainActivity;
        this.index = index;
    }

    public void onBitmapFailed(Drawable drawable) {
    }

    public void onPrepareLoad(Drawable drawable) {
    }

    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        this.activity.itemImages[this.index].setImageBitmap(bitmap);
        // BlendPreviewListener rebuilds its bitmap from overlayBitmap, so later slider moves act
        // on this newly loaded image.
        this.activity.overlayBitmap = bitmap;
        this.activity.updatePreview(bitmap);
    }
}
