/*
 * Holds the crop screen's views in typed final fields, each found by id once in the constructor
 * from the given root. The crophandlers listeners reach these views through CropActivity's binding
 * field. A view absent from the root leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selnedex.photoblendeffect.R;

import view.JazzyToolbar;
import view.crop.CropImageView;
import view.crop.HorizontalWheelView;
import view.crop.OverlayView;

public abstract class ActivityCropBinding extends ViewDataBinding {
    public final JazzyToolbar toolbar;
    public final FrameLayout bannerContainer;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView labelText;
    public final HorizontalWheelView scrollWheel;
    public final ImageView actionButton;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final OverlayView overlayView;
    public final CropImageView cropImageView;

    /**
     * The constructor is protected, so only ActivityCropBindingImpl or another subclass can create
     * a binding from an inflated root.
     */
    protected ActivityCropBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        bannerContainer = root.findViewById(R.id.banner_container);
        leftIcon = root.findViewById(R.id.left_icon);
        rightIcon = root.findViewById(R.id.right_icon);
        labelText = root.findViewById(R.id.label_text);
        scrollWheel = root.findViewById(R.id.scroll_wheel);
        actionButton = root.findViewById(R.id.action_button);
        firstIcon = root.findViewById(R.id.first_icon);
        secondIcon = root.findViewById(R.id.second_icon);
        overlayView = root.findViewById(R.id.overlay_view);
        // Each findViewById result is cast to the field's type, so an id that resolves to a view
        // of another class throws ClassCastException here.
        cropImageView = root.findViewById(R.id.crop_image_view);
    }
}
