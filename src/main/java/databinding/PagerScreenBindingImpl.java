/*
 * Concrete result-screen binding over ResultLayoutBinding; it adds nothing to the parent.
 */
package databinding;

import android.view.View;

import bindings.ResultLayoutBinding;

public class PagerScreenBindingImpl extends ResultLayoutBinding {

    public PagerScreenBindingImpl(View root) {
        super(root);
    }
}
