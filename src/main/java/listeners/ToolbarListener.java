/*
 * JazzyToolbar back-icon callback that finishes whichever activity it was built with, returning to
 * the screen below on the back stack.
 */
package listeners;

import android.app.Activity;

import view.JazzyToolbar;

/**
 * The toolbar's back icon closes the screen.
 */
public class ToolbarListener implements JazzyToolbar.JazzyBarListener {
    public final Activity activity;

    public ToolbarListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}
