/*
 * Dialog click handler that finishes the activity it was given, whichever button was pressed,
 * since onClick ignores both the dialog and the button index.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Ok on the "No Internet!" dialog closes the app.
 */
public class NoInternetListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public NoInternetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
