package com.selnedex.photoblendeffect;

/**
 * Both callbacks are empty, and the screen argument is not kept.
 */
class StartScreenLoadListener implements d.e.a.j {

StartScreenLoadListener(StartScreen screen) {
}

@Override
public void onSuccess() {
}

@Override
public void a() {
}
}
