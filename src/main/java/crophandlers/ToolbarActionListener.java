/*
 * Adds no behaviour of its own: it hands the crop activity to ToolbarListener, which supplies all
 * of it.
 */
package crophandlers;

import com.selnedex.photoblendeffect.CropActivity;

import listeners.ToolbarListener;

/**
 * The crop screen's back icon closes it.
 */
public class ToolbarActionListener extends ToolbarListener {

    public ToolbarActionListener(CropActivity activity) {
        super(activity);
    }
}
