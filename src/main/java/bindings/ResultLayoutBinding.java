/*
 * Looks up the result screen's views by id once, in the constructor, and keeps them in final
 * fields. PagerScreenBindingImpl is the concrete subclass that passes in the root.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoblendeffect.R;

import view.JazzyToolbar;

public abstract class ResultLayoutBinding extends ViewDataBinding {
    public final JazzyToolbar toolbar;
    public final TextView actionButton;
    public final FrameLayout imageFrame;
    public final FrameLayout adContainer;
    public final ImageView resultImage;

    /**
     * If a view is absent from the root, its field is left null; the constructor does not fail.
     */
    protected ResultLayoutBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        actionButton = root.findViewById(R.id.action_button);
        imageFrame = root.findViewById(R.id.image_frame);
        adContainer = root.findViewById(R.id.ad_container);
        resultImage = root.findViewById(R.id.result_image);
    }
}
