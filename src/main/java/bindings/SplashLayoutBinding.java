/*
 * Keeps the splash screen's logo ImageView, found once by id in the constructor.
 * ActivitySplashBindingImpl supplies the root view.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoblendeffect.R;

public abstract class SplashLayoutBinding extends ViewDataBinding {
    public final ImageView logoImage;

    protected SplashLayoutBinding(View root) {
        super(root);
        logoImage = root.findViewById(R.id.logo_image);
    }
}
