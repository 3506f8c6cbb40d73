package com.selnedex.photoblendeffect;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DownloadImageActivity activity;

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    PageChangeListener(DownloadImageActivity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    /**
     * Copies the page argument into currentIndex. The other two callbacks do nothing.
     */
    public void onPageSelected(int i) {
        this.activity.currentIndex = i;
    }
}
