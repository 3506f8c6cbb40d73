/*
 * Click handler that routes its MainActivity and the clicked view into the shared static
 * MainActivity.handleClick, like the other screen listeners.
 */
package listeners;

import android.view.View;

import com.selnedex.photoblendeffect.MainActivity;

public class ReverseLabelClick implements View.OnClickListener {
    public final MainActivity activity;

    public ReverseLabelClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.handleClick(activity, view);
    }
}
