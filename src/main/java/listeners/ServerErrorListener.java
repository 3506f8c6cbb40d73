/*
 * Inherits NoInternetListener's onClick unchanged, so any button on this dialog finishes the given
 * activity.
 */
package listeners;

import android.app.Activity;

/**
 * Ok on the server-error dialog closes the app, as on the no-internet dialog.
 */
public class ServerErrorListener extends NoInternetListener {

    public ServerErrorListener(Activity activity) {
        super(activity);
    }
}
