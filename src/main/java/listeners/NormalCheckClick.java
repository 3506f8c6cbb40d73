/*
 * Click handler that passes its MainActivity and the clicked view to the shared static
 * MainActivity.handleClick, which chooses the action by view.
 */
package listeners;

import android.view.View;

import com.selnedex.photoblendeffect.MainActivity;

public class NormalCheckClick implements View.OnClickListener {
    public final MainActivity activity;

    public NormalCheckClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.handleClick(activity, view);
    }
}
