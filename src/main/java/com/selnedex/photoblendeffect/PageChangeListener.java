package com.selnedex.photoblendeffect;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.e_2 {
    final DownloadImageActivity activity;

    public void a(int i, float f, int i2) {
    }

    public void a(int i) {
    }

    PageChangeListener(DownloadImageActivity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    /**
     * Copies the page argument into currentIndex. Both a() overloads do nothing.
     */
    public void b(int i) {
        this.activity.currentIndex = i;
    }
}
