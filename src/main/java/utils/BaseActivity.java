/*
 * Base activity giving subclasses shared helpers: the AppConfig singleton, a LoadingDialog built
 * on first use, one process-wide BannerAds placed into a given container, and an interstitial that
 * is shown and then preloaded again through InterstitialAdManager's shared slot.
 */
package utils;

import admanagers.BannerAds;
import admanagers.InterstitialAdManager;
import admanagers.InterstitialLoadCallback;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import helpers.AppConfig;
import helpers.LoadingDialog;

/**
 * Base of the newer screens: the shared config, the banner, the loader and the interstitial.
 */
public class BaseActivity extends AppCompatActivity {
    public AppConfig config = AppConfig.getInstance();
    public LoadingDialog loader;

    /**
     * Puts the shared banner into the container.
     */
    public void initBanner(ViewGroup container) {
        // One BannerAds serves the whole process; the first screen to ask creates it and every
        // later screen reuses it.
        if (BannerAds.instance == null) {
            BannerAds.instance = new BannerAds();
        }
        BannerAds.instance.show(this, container);
    }

    public void showLoader(boolean show) {
        // Built on the first call, so hiding before any show creates the dialog but dismisses
        // nothing.
        if (loader == null) {
            loader = new LoadingDialog(this);
        }
        if (show) {
            loader.show();
        } else if (loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * With show, the loaded interstitial is shown first. With ads on, the next one is requested.
     */
    public void initInterstitial(boolean show) {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        if (show && manager.interstitialAd != null) {
            manager.interstitialAd.show(this);
            // Cleared after showing so the same ad is never shown twice; a fresh one can only come
            // from a later load.
            manager.interstitialAd = null;
        }
        // An interstitialId of "0" skips loading, as does adsEnabled being false.
        if (config.adsEnabled && !config.interstitialId.equals("0")) {
            InterstitialAd.load(this, config.interstitialId, new AdRequest.Builder().build(), new InterstitialLoadCallback(manager));
        }
    }
}
