/*
 * Handles taps on the right icon by passing 90 to the CropImageView's postRotate, the opposite of
 * the left icon's -90.
 */
package crophandlers;

import android.view.View;

import com.selnedex.photoblendeffect.CropActivity;

/**
 * Turns the picture a quarter to the right.
 */
public class RightIconClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public RightIconClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.binding.cropImageView.postRotate(90);
    }
}
