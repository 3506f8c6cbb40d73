/*
 * Passes each aspect-ratio change from the CropImageView to the overlay, so the frame drawn on
 * screen keeps the same shape as the crop area.
 */
package crophandlers;

import com.selnedex.photoblendeffect.CropActivity;

import view.crop.CropImageView;

/**
 * The frame takes the picture's crop ratio.
 */
public class CropBoundsListener implements CropImageView.CropBoundsChangeListener {
    public final CropActivity activity;

    public CropBoundsListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropAspectRatioChanged(float ratio) {
        activity.binding.overlayView.setTargetAspectRatio(ratio);
    }
}
