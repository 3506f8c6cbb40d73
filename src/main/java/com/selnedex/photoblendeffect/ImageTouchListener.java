package com.selnedex.photoblendeffect;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final DownloadImageActivity activity;

    ImageTouchListener(DownloadImageActivity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    /**
     * Only ACTION_UP calls tickAd. Returning false lets the view still handle the touch.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.tickAd();
        }
        return false;
    }
}
