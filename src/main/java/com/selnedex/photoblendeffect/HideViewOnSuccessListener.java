package com.selnedex.photoblendeffect;

class HideViewOnSuccessListener implements d.e.a.j {
    final CopyOfMainActivity activity;
    final int index;

    HideViewOnSuccessListener(CopyOfMainActivity copyOfMainActivity, int i) {
        this.activity = copyOfMainActivity;
        this.index = i;
    }

    public void a() {
    }

    /**
     * Hides only this slot's spinner (8 is View.GONE); index must lie within itemProgressBars.
     */
    public void onSuccess() {
        this.activity.itemProgressBars[this.index].setVisibility(8);
    }
}
