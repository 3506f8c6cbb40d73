/*
 * Binds the root view it is given and declares no view fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class LoaderBindingImpl extends ViewDataBinding {

    public LoaderBindingImpl(View root) {
        super(root);
    }
}
