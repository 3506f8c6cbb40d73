package com.selnedex.photoblendeffect;

import android.widget.SeekBar;

class ProgressApplyListener implements SeekBar.OnSeekBarChangeListener {
    final CopyOfMainActivity activity;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    ProgressApplyListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    /**
     * Recomputes only when the drag ends, not on every tick, so each gesture starts one
     * ThresholdBlendTask.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is an offset above minThreshold; for example, min 20 with progress 15 gives 35.
        this.activity.thresholdValue = this.activity.minThreshold + seekBar.getProgress();
        this.activity.new ThresholdBlendTask().execute();
    }
}
