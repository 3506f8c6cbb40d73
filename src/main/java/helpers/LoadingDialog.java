/*
 * A title-less dialog in a transparent theme that shows the loader layout. It cannot be cancelled
 * with back or an outside tap, so the screen that shows it must also dismiss it.
 */
package helpers;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.selnedex.photoblendeffect.R;

/**
 * The spinner shown while a screen works.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loader);
        setCancelable(false);
    }
}
