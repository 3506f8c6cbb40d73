package com.selnedex.photoblendeffect;

/**
 * Both callbacks are empty, and the activity argument is not kept.
 */
class CopyOfMainActivityLoadListener implements com.squareup.picasso.Callback {

CopyOfMainActivityLoadListener(CopyOfMainActivity activity) {
}

@Override
public void onSuccess() {
}

@Override
public void onError() {
}
}
