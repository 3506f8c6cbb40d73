/*
 * Satisfies Picasso's Callback interface for loads whose outcome needs no handling.
 */
package com.selnedex.photoblendeffect;

/**
 * Both callbacks are empty.
 */
class CopyOfMainActivityLoadListener implements com.squareup.picasso.Callback {

@Override
public void onSuccess() {
}

@Override
public void onError() {
}
}
