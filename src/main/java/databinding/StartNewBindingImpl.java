/*
 * Gives ViewDataBinding the root view and defines no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class StartNewBindingImpl extends ViewDataBinding {

    public StartNewBindingImpl(View root) {
        super(root);
    }
}
