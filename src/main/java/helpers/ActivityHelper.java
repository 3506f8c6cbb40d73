/*
 * Creating the object is its whole effect: the keep-screen-on flag applies to that activity's
 * window only.
 */
package helpers;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen of the activity on, as every editor screen does.
 */
public class ActivityHelper {
    public ActivityHelper(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
