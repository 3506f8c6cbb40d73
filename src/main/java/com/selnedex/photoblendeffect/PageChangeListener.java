/*
 * Keeps the activity's currentIndex equal to the ViewPager page the user last selected, so code
 * reading that field gets the page now on screen rather than one mid-swipe.
 */
package com.selnedex.photoblendeffect;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DownloadImageActivity activity;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }

    PageChangeListener(DownloadImageActivity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    /**
     * Copies the page argument into currentIndex. The other two callbacks do nothing.
     */
    public void onPageSelected(int position) {
        this.activity.currentIndex = position;
    }
}
