/*
 * Holds app-wide state behind one lazily created instance: design sizes used to scale layout
 * values, the shared list of saved image paths, blend items, URL pieces and the counters that pace
 * full-screen ads. Screens call maybeShowAd at fixed points, and their tickAd methods call it once
 * adCounter passes adInterval. It shows a loaded Google Mobile Ads interstitial, otherwise falls
 * back to a StartApp ad. After either is shown, startCooldown clears adAllowed and starts a
 * 16-second CountdownFinishTimer that is handed this manager. loadInterstitial is called on demand
 * when no interstitial is ready or on its way.
 */
package com.selnedex.photoblendeffect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import util.AppItem;
import crypto.StringCipher;

public class AdManager {

	/**
	 * Set by the first getInstance call and reused by every screen, so the lists and counters
	 * below are shared across screens.
	 */
	public static AdManager instance = null;
	public static String decodeKey = "";
	public Bitmap bitmap;
	/**
	 * Reference size for the scale helpers; with these defaults scaleHeight and scaleWidth return
	 * their input unchanged, e.g. scaleHeight(100) = 100*1280/1280 = 100.
	 */
	public int designWidth = 720, designHeight = 1280;
	/**
	 * Absolute paths of saved images. DownloadGrid fills this list, and both the grid and the
	 * pager read it by position.
	 */
	public ArrayList<String> imagePaths = new ArrayList<>();
	public int jpegQuality =95;
	public ArrayList<AppItem> blendItems = new ArrayList<AppItem>();
	/**
	 * Raised by each screen's tickAd. With adInterval 16, the 17th tick is the first where
	 * adCounter > adInterval, so it resets to 0 and an ad is attempted.
	 */
	public	int adCounter = 0;
	public int adInterval = 16;
	/**
	 * buildUrl reads indexes 0, 2 and 4 and buildAltUrl reads 0, 3 and 4, so this must hold at
	 * least five entries before either is called.
	 */
	public String []urlParts ;
	public int frameCount = 20;
	/**
	 * Cleared by startCooldown; while false, maybeShowAd returns without doing anything.
	 */
	boolean adAllowed = true;
	CountDownTimer cooldownTimer = null;
	InterstitialAd interstitialAd = null;
	String assetName = "";
	
	public static AdManager getInstance(){
		if(instance == null)
		{
			instance = new  AdManager();
		}
		return instance;
	}
	
	/**
	 * Concatenates part 0, part 2, the name, the index and part 4; e.g. name "a" and index 3 give
	 * urlParts[0]+urlParts[2]+"a3"+urlParts[4].
	 */
	public	 String buildUrl(String name,int index)
	{
		return urlParts[0] +urlParts[2]+ name+index+urlParts[4];
	}

	/**
	 * True when either the mobile or the Wi-Fi network reports CONNECTED, and false for a null
	 * context. Each network's info is fetched twice: once for the null check and once for the
	 * state.
	 */
	public boolean isNetworkConnected(Context context) {
    	if(context == null)return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }
	/**
	 * Multiplies before dividing, so fractions are dropped only at the end; with designHeight
	 * 1920, scaleHeight(100) = 192000/1280 = 150.
	 */
	public int scaleHeight(int pos) {
			return pos * designHeight / 1280;

	}

	public int scaleWidth(int pos) {
			return pos * designWidth / 720;

	}

	/**
	 * Cancels any running timer first so only one countdown is live, then clears adAllowed and
	 * starts a new 16000 ms timer that ticks every 1000 ms.
	 */
	public
	void startCooldown() {
		try

		{
			if (cooldownTimer != null) {
				cooldownTimer.cancel();
				cooldownTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.adAllowed = false;
		cooldownTimer = new CountdownFinishTimer(this, 16000, 1000).start();

	}
	
	/**
	 * Like buildUrl but with part 3 in place of part 2 and no index.
	 */
	public String buildAltUrl(String name) {
		return urlParts[0] + urlParts[3] + name + urlParts[4];
	}
	
	/**
	 * Replaces any previous interstitial with a fresh one, using the unit id from resources, and
	 * starts loading it. The close listener is attached after loadAd. Any exception is swallowed,
	 * which leaves interstitialAd in whatever state it reached.
	 */
	public void loadInterstitial(Context context) {

		try

		{
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(context.getResources().getString(
					R.string.interstitial_id));
			
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdClosedListener(this,context));
		} catch (Exception e) {

		}
	}
	
	/**
	 * Reads the asset named by assetName in one read, with the buffer sized from available(), and
	 * decodes it as UTF-8. On IOException it prints the trace and returns an empty string instead
	 * of null.
	 */
	public String readAssetText(Context context) {

		String json = null;
		try {
			InputStream is = context.getAssets().open(assetName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

		return json;

	}
	
	/**
	 * Returns early during the cooldown and on the coin flip. Otherwise it tries the interstitial
	 * and then, if that was not shown, the StartApp fallback. Every exception is caught, so
	 * callers never see a failure.
	 */
	public void maybeShowAd(Activity activity, boolean force) {
		try {
			if (!(adAllowed)) {
				return;
			}

			// shown on roughly half of the calls
			boolean needShow = new Random().nextInt(2) == 1;
			if (!needShow) {
				return;
			}

			boolean haveAd = false;
			try

			{
				// A shown interstitial sets haveAd, which skips the fallback below, and starts the
				// cooldown.
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
					haveAd = true;
					startCooldown();
				} else if (interstitialAd == null || !interstitialAd.isLoading()) {
					// Not loaded yet, so request one for a later call, unless one is on its way.
					loadInterstitial(activity);
				}

			} catch (Exception e) {
				// Any error from the ad object leads to a fresh load request.
				e.printStackTrace();
				loadInterstitial(activity);
			}

			try {
				// Reached when no interstitial was shown, including after an exception above; the
				// cooldown starts only if showAd returns normally.
				if (!(haveAd)) {
					StartAppAd.showAd(activity);
					startCooldown();
				}
			} catch (Exception e) {

			}
		} catch (Exception e) {

		}

	}
	
	/**
	 * Runs StringCipher.decrypt with a fixed key; any exception is printed and an empty string
	 * returned.
	 */
	public static String decrypt(String text) {
		try

		{
			return StringCipher.decrypt("YourSecKey", text);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
}
