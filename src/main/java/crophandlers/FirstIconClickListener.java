/*
 * Handles taps on the crop screen's first icon by calling CropActivity.flipBitmap with false.
 */
package crophandlers;

import android.view.View;

import com.selnedex.photoblendeffect.CropActivity;

/**
 * Mirrors the picture left to right.
 */
public class FirstIconClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public FirstIconClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flipBitmap(false);
    }
}
