/*
 * Passes every crop rectangle the overlay reports on to the CropImageView, so the image view
 * always works with the frame's current position and size.
 */
package crophandlers;

import android.graphics.RectF;

import com.selnedex.photoblendeffect.CropActivity;

import view.crop.OverlayView;

/**
 * The picture is fitted to the frame wherever the frame moves.
 */
public class OverlayChangeListener implements OverlayView.OverlayViewChangeListener {
    public final CropActivity activity;

    public OverlayChangeListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCropRectUpdated(RectF cropRect) {
        activity.binding.cropImageView.setCropRect(cropRect);
    }
}
