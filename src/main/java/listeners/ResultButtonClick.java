/*
 * Builds an ACTION_SEND intent that carries the app's store page link as text and the activity's
 * imagePath as a file URI stream, then wraps it in a chooser so the user picks the receiving app.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selnedex.photoblendeffect.ResultActivity;

/**
 * Shares the saved picture with the store link, through a chooser.
 */
public class ResultButtonClick implements View.OnClickListener {
    public final ResultActivity activity;

    public ResultButtonClick(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/text");
        // The link is built from the running package name, so it follows whatever application id
        // the build uses.
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + activity.imagePath));
        activity.startActivity(Intent.createChooser(intent, "Share Image by..."));
    }
}
