/*
 * Dialog click handler that ignores which button fired and calls loadAds on the SplashActivity it
 * holds, so the splash carries on with its startup.
 */
package listeners;

import android.content.DialogInterface;

import com.selnedex.photoblendeffect.SplashActivity;

/**
 * Not Now skips the update and goes on to the ads and permissions.
 */
public class NotNowListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public NotNowListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadAds();
    }
}
