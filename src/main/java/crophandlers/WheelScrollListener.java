/*
 * Turns wheel drags into rotation by dividing each scroll delta by 42 before postRotate. For
 * example, an 84 px drag gives 2 degrees, and a negative delta turns the picture the other way.
 */
package crophandlers;

import com.selnedex.photoblendeffect.CropActivity;

import view.crop.HorizontalWheelView;

/**
 * Dragging the wheel turns the picture, one degree for every 42 px.
 */
public class WheelScrollListener implements HorizontalWheelView.ScrollingListener {
    public final CropActivity activity;

    public WheelScrollListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(float delta) {
        activity.binding.cropImageView.postRotate(delta / 42f);
    }
}
