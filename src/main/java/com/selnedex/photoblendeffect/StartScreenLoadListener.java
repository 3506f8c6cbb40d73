package com.selnedex.photoblendeffect;

/**
 * Both callbacks are empty, and the screen argument is not kept.
 */
class StartScreenLoadListener implements com.squareup.picasso.Callback {

StartScreenLoadListener(StartScreen screen) {
}

@Override
public void onSuccess() {
}

@Override
public void onError() {
}
}
