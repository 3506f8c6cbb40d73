/*
 * Concrete editor binding; it passes the root to MainLayoutBinding and adds no fields.
 */
package databinding;

import android.view.View;

import bindings.MainLayoutBinding;

public class ActivityMainBindingImpl extends MainLayoutBinding {

    public ActivityMainBindingImpl(View root) {
        super(root);
    }
}
