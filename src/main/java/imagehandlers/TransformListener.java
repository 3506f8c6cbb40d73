/*
 * Writes the crop image's current rotation into the label under it, with one decimal place and a
 * degree sign. Locale.US keeps the decimal mark a dot, so 12.345 shows as 12.3°.
 */
package imagehandlers;

import com.selnedex.photoblendeffect.CropActivity;

import java.util.Locale;

import view.crop.CropImageView;

/**
 * Shows the picture's angle under it.
 */
public class TransformListener implements CropImageView.TransformImageListener {
    public final CropActivity activity;

    public TransformListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRotate(float currentAngle) {
        activity.binding.labelText.setText(String.format(Locale.US, "%.1f°", currentAngle));
    }
}
