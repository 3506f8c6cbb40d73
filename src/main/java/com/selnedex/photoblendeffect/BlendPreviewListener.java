/*
 * Redraws the blend preview while a seek bar moves: each progress change rebuilds a bitmap from
 * the activity's overlayBitmap, shows it and keeps it as the foreground.
 */
package com.selnedex.photoblendeffect;

import android.graphics.Bitmap;
import android.widget.SeekBar;

class BlendPreviewListener implements SeekBar.OnSeekBarChangeListener {
    final CopyOfMainActivity activity;

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    BlendPreviewListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value passed is progress plus 40, so progress 0 passes 40 and progress 60 passes
        // 100.
        Bitmap bitmap = this.activity.applyAlpha(this.activity.overlayBitmap, progress + 40);
        this.activity.selectedImage.setImageBitmap(bitmap);
        this.activity.foregroundBitmap = bitmap;
    }
}
