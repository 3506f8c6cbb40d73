/*
 * Handles taps on the second icon by calling CropActivity.flipBitmap with true; the first icon
 * passes false.
 */
package crophandlers;

import android.view.View;

import com.selnedex.photoblendeffect.CropActivity;

/**
 * Mirrors the picture top to bottom.
 */
public class SecondIconClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public SecondIconClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.flipBitmap(true);
    }
}
