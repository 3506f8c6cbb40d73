/*
 * Runs when the crop screen's action button is tapped. It takes the cropped bitmap from the
 * CropImageView and writes it to the view's outputPath. Only after a successful write does it hand
 * the same bitmap to MainActivity.
 */
package crophandlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.selnedex.photoblendeffect.CropActivity;
import com.selnedex.photoblendeffect.MainActivity;

import helpers.AppConfig;

import java.io.FileOutputStream;

import view.crop.CropImageView;

/**
 * Crops the square under the frame, writes it as JPEG to outputPath and opens the editor with it.
 */
public class ActionButtonClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public ActionButtonClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CropImageView cropImageView = activity.binding.cropImageView;
        Bitmap bitmap = cropImageView.crop();
        // A null crop ends the tap: no file is written and the screen does not change.
        if (bitmap == null) {
            return;
        }
        try {
            FileOutputStream stream = new FileOutputStream(cropImageView.outputPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write stops here, so the editor never opens with a picture that was not
            // saved.
            return;
        }
        // The bitmap travels through the AppConfig singleton, because the Intent carries no
        // extras.
        AppConfig.getInstance().defaultBitmap = bitmap;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
