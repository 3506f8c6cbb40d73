/*
 * Concrete splash binding; it only hands the root view to SplashLayoutBinding.
 */
package databinding;

import android.view.View;

import bindings.SplashLayoutBinding;

public class ActivitySplashBindingImpl extends SplashLayoutBinding {

    public ActivitySplashBindingImpl(View root) {
        super(root);
    }
}
