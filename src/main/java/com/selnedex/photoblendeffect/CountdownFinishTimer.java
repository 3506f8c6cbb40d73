package com.selnedex.photoblendeffect;

import android.os.CountDownTimer;

class CountdownFinishTimer extends CountDownTimer {
    final AdManager owner;

    public void onTick(long j) {
    }

    CountdownFinishTimer(AdManager adManager, long j, long j2) {
        super(j, j2);
        this.owner = adManager;
    }

    /**
     * Only the end of the countdown sets adAllowed; onTick does nothing.
     */
    public void onFinish() {
        this.owner.adAllowed = true;
    }
}
