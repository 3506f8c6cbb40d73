/*
 * Wraps a list item's root in a ViewDataBinding without keeping references to any child views.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FrameListItemBindingImpl extends ViewDataBinding {

    public FrameListItemBindingImpl(View root) {
        super(root);
    }
}
