/*
 * Keeps one shared AdsHelper. Each load call builds a new InterstitialAd for the given activity
 * and replaces the previous one in interstitialAd. Nothing here sets isLoaded back to false, so
 * once one request has ended it stays true for later loads.
 */
package admanagers;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selnedex.photoblendeffect.R;

/**
 * Requests one interstitial when ads are off on the startup server; isLoaded tells that the
 * request has ended, loaded or failed.
 */
public class AdsHelper {
    private static AdsHelper instance;

    public boolean isLoaded = false;
    public InterstitialAd interstitialAd;

    /**
     * Creates the shared instance on the first call and returns the same one after that.
     */
    public static AdsHelper getInstance() {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    public void load(Activity activity, boolean show) {
        interstitialAd = new InterstitialAd(activity);
        // The ad unit comes from the interstitial_id string resource. This method only loads the
        // ad; showing it is up to the caller.
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure sets the same flag as a success, so code that waits on isLoaded moves
                // on either way.
                isLoaded = true;
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
