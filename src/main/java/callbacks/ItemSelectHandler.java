/*
 * Connects ItemAdapter taps to MainActivity. The tapped drawable id is decoded into the activity's
 * baseBitmap, and the preview is then redrawn from it.
 */
package callbacks;

import adapters.ItemAdapter;

import android.graphics.BitmapFactory;

import com.selnedex.photoblendeffect.MainActivity;

/**
 * The picked overlay becomes the base of the preview.
 */
public class ItemSelectHandler implements ItemAdapter.OnItemSelectListener {
    public final MainActivity activity;

    public ItemSelectHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int drawableId) {
        // Decodes the resource on the UI thread, once for every tap.
        activity.baseBitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
        activity.updatePreview(activity.baseBitmap);
    }
}
