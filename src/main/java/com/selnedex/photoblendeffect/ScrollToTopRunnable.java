/*
 * Scrolls the activity's frameScroll back to its top-left corner, position 0,0, each time it runs.
 */
package com.selnedex.photoblendeffect;

class ScrollToTopRunnable implements Runnable {
    final CopyOfMainActivity activity;

    ScrollToTopRunnable(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void run() {
        this.activity.frameScroll.scrollTo(0, 0);
    }
}
