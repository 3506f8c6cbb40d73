/*
 * Called by InterstitialAdManager when the interstitial closes: it opens StartScreen and then
 * finishes the splash, so going back from the start screen never returns to the splash.
 */
package listeners;

import admanagers.InterstitialAdManager;

import android.content.Intent;

import com.selnedex.photoblendeffect.SplashActivity;
import com.selnedex.photoblendeffect.StartScreen;

/**
 * When the splash interstitial is over, the start screen opens in place of the splash.
 */
public class SplashAdListener implements InterstitialAdManager.Listener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, StartScreen.class));
        activity.finish();
    }
}
