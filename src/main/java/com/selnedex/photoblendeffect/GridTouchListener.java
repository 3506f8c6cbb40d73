package com.selnedex.photoblendeffect;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final DownloadGrid grid;

    GridTouchListener(DownloadGrid downloadGrid) {
        this.grid = downloadGrid;
    }

    /**
     * Only ACTION_UP counts, so each completed touch counts once. Returning false leaves the event
     * unconsumed.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.grid.tickAd();
        }
        return false;
    }
}
