/*
 * Adds banner ads to screens. load only records the smart banner size in AppConfig. show builds a
 * new AdView inside the given container and requests its ad.
 */
package admanagers;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selnedex.photoblendeffect.R;

import helpers.AppConfig;

public class BannerAds {
    public static BannerAds instance;

    /**
     * Fixes the banner size, so screens can size their banner containers.
     */
    public void load(Activity activity, boolean show) {
        AppConfig.getInstance().adSize = AdSize.SMART_BANNER;
    }

    /**
     * Puts a new banner into the container and requests its ad.
     */
    public void show(Activity activity, ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        // Clearing the container first means a second show call replaces the old banner instead of
        // stacking a new one under it.
        container.removeAllViews();
        // The banner is wrapped to its own size and centred across the container.
        container.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
