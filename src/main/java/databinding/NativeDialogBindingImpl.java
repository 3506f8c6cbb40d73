/*
 * Passes its root view to ViewDataBinding and keeps no references to child views.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class NativeDialogBindingImpl extends ViewDataBinding {

    public NativeDialogBindingImpl(View root) {
        super(root);
    }
}
