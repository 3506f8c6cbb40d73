/*
 * Binds a root view through ViewDataBinding and declares no view fields of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DownloadGridBindingImpl extends ViewDataBinding {

    public DownloadGridBindingImpl(View root) {
        super(root);
    }
}
