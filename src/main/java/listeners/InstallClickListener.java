/*
 * Serves as a dialog button handler. The pressed button is not consulted, so any button opens the
 * same store listing for the given package, trying a market: link first.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the package: the market: link, or the web page when no app takes it.
 */
public class InstallClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String packageName;

    public InstallClickListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app handles market: links; the browser then opens the
            // web listing for the same package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
