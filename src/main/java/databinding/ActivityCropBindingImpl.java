/*
 * Concrete crop-screen binding; it passes the inflated root to ActivityCropBinding and adds
 * nothing.
 */
package databinding;

import android.view.View;

public class ActivityCropBindingImpl extends ActivityCropBinding {

    public ActivityCropBindingImpl(View root) {
        super(root);
    }
}
