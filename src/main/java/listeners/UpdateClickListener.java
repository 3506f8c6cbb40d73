/*
 * An InstallClickListener preset with the running app's own package name, read from the activity
 * at construction.
 */
package listeners;

import android.app.Activity;

/**
 * Update opens this app's own store page.
 */
public class UpdateClickListener extends InstallClickListener {

    public UpdateClickListener(Activity activity) {
        super(activity, activity.getPackageName());
    }
}
