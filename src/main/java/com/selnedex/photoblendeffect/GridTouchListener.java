package com.selnedex.photoblendeffect;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final DownloadGrid grid;

    GridTouchListener(DownloadGrid downloadGrid) {
        this.grid = downloadGrid;
    }

    /**
     * Action 1 is ACTION_UP, so each completed touch counts once. Returning false leaves the event
     * unconsumed.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1) {
            this.grid.tickAd();
        }
        return false;
    }
}
