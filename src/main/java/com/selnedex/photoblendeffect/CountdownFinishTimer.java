/*
 * Sets the owning AdManager's adAllowed flag to true when the countdown ends; ticks do nothing, so
 * only the final callback changes state.
 */
package com.selnedex.photoblendeffect;

import android.os.CountDownTimer;

class CountdownFinishTimer extends CountDownTimer {
    final AdManager owner;

    public void onTick(long millisUntilFinished) {
    }

    CountdownFinishTimer(AdManager adManager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = adManager;
    }

    public void onFinish() {
        this.owner.adAllowed = true;
    }
}
