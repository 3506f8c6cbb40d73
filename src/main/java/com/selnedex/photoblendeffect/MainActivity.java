/*
 * Builds a two-layer picture and saves it as a PNG. In normal mode, a brightness threshold turns
 * the source picture into a mask that sits over a second bitmap. In reversed mode, that bitmap is
 * faded over the source. onCreate sizes the views from the screen metrics, reads the source pixels
 * once and wires the listeners. The mode switches call updatePreview, which either fades the front
 * image itself or starts a BlendTask that builds the mask off the UI thread and posts it back. The
 * save branch of handleClick draws displayBitmap over overlayBitmap, the two fields the preview
 * paths keep set. It writes the file, asks the media scanner to index it and opens ResultActivity
 * with the path.
 */
package com.selnedex.photoblendeffect;

import adapters.ItemAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import bindings.MainLayoutBinding;

import callbacks.ItemSelectHandler;

import helpers.AppConfig;
import helpers.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;

import listeners.MediaScanListener;
import listeners.NormalCheckClick;
import listeners.NormalLabelClick;
import listeners.ReverseCheckClick;
import listeners.ReverseLabelClick;
import listeners.SaveClick;
import listeners.ToolbarListener;

import utils.BaseActivity;

public class MainActivity extends BaseActivity
{
    public LoadingDialog loadingDialog;
    public MainLayoutBinding binding;

    /**
     * Chooses the preview mode. false lays the threshold mask over the scaled bitmap, and true
     * fades the bitmap over the original. updatePreview and BlendTask.onPostExecute both branch on
     * it.
     */
    public boolean isReversed = false;

    /**
     * Sets the threshold slider's range. Progress runs from 0 to maxThreshold - minThreshold (0 to
     * 170), and the threshold is minThreshold plus progress, so it spans 30 to 200.
     */
    public int maxThreshold = 200;
    public int minThreshold = 30;
    public int initialThreshold = 70;
    /**
     * Only the red, green and blue parts of this colour are used. Pixels that join the mask always
     * get alpha 255, whatever this value holds.
     */
    public int maskColor = 0xFFFDFDFD;

    /**
     * The grey level a pixel must exceed to join the mask. It changes only when the threshold
     * slider is released.
     */
    public int threshold = initialThreshold;

    /**
     * Taken from config.defaultBitmap. In reversed mode it is also the back image and the bottom
     * layer of the saved file.
     */
    public Bitmap originalBitmap;

    /**
     * Pixels of sourceBitmap, read once in onCreate in row order with a stride equal to the width.
     * Every BlendTask reads this array, so each run masks the same picture.
     */
    public int[] pixels;
    public Bitmap sourceBitmap;
    /**
     * The preview's input bitmap, resized to the source's size so that it lines up pixel for pixel
     * with the mask drawn over it.
     */
    public Bitmap scaledBitmap;
    /**
     * Written by BlendTask on its worker thread and shown by onPostExecute on the UI thread.
     */
    public Bitmap maskBitmap;
    public Bitmap baseBitmap;
    /**
     * The saved file is drawn with overlayBitmap at the bottom and displayBitmap on top. Both
     * track what the preview last showed.
     */
    public Bitmap overlayBitmap;
    public Bitmap displayBitmap;

    // Handles the mode switches and the save button
    public static void handleClick(MainActivity activity, View view)
    {
        // Views are matched by reference against the binding, so a mode's label and its check act
        // the same. A view that matches none of them does nothing.
        MainLayoutBinding binding = activity.binding;
        if (view == binding.reverseLabel || view == binding.reverseCheck)
        {
            // The flag is set before updatePreview because that method branches on it. Both checks
            // are set together so that only one mode appears selected.
            activity.isReversed = true;
            binding.reverseCheck.setChecked(true);
            binding.normalCheck.setChecked(false);
            activity.updatePreview(activity.baseBitmap);
        }
        else if (view == binding.normalLabel || view == binding.normalCheck)
        {
            activity.isReversed = false;
            binding.reverseCheck.setChecked(false);
            binding.normalCheck.setChecked(true);
            activity.updatePreview(activity.baseBitmap);
        }
        else if (view == binding.saveButton)
        {
            // Showing the dialog is wrapped in its own try, so a failure to show it does not stop
            // the save.
            Dialog dialog = activity.loadingDialog;
            try
            {
                if (!dialog.isShowing())
                {
                    dialog.show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The same path string is written, scanned and then passed to ResultActivity.
            String path = activity.config.createImagePath(false);
            try
            {
                Bitmap overlay = activity.overlayBitmap;
                Bitmap display = activity.displayBitmap;
                // The overlay is stretched to the display bitmap's size so both layers cover the
                // same canvas. In reversed mode, for example, the original picture is resized to
                // the faded bitmap's size.
                Bitmap scaledOverlay = Bitmap.createScaledBitmap(overlay, display.getWidth(), display.getHeight(), true);
                // The result takes the display bitmap's size and the scaled overlay's pixel
                // config.
                Bitmap resultBitmap = Bitmap.createBitmap(display.getWidth(), display.getHeight(), scaledOverlay.getConfig());
                Canvas canvas = new Canvas(resultBitmap);
                // The overlay is drawn first as the bottom layer. The display bitmap (the mask or
                // the faded image) goes on top with a default paint, so its own alpha decides
                // where the bottom layer shows through.
                canvas.drawBitmap(scaledOverlay, 0, 0, null);
                canvas.drawBitmap(display, 0, 0, new Paint());
                try (FileOutputStream stream = new FileOutputStream(path))
                {
                    // PNG keeps the alpha channel of the composed picture. The quality argument
                    // has no effect for this lossless format.
                    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();

                    try
                    {
                        // The broadcast and MediaScannerConnection both ask the media scanner to
                        // index the new file. Failures here are only printed, because the file is
                        // already written.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(Uri.fromFile(new File(path)));
                        activity.sendBroadcast(scanIntent);
                        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MediaScanListener());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The dismiss is tried only while the dialog is showing, and its failure is
                    // swallowed, so the result screen still opens.
                    Dialog shownDialog = activity.loadingDialog;
                    if (shownDialog.isShowing())
                    {
                        try
                        {
                            shownDialog.dismiss();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // The extra key "P" carries the saved path. ResultActivity reads it back under
                    // the same key.
                    Intent intent = new Intent(activity, ResultActivity.class);
                    intent.putExtra("P", path);
                    activity.startActivity(intent);
                }
                catch (Exception e)
                {
                    // A failure while writing or scanning ends in saveFailed, which closes the
                    // dialog and shows a toast. No result screen opens.
                    e.printStackTrace();
                    activity.saveFailed();
                }
            }
            catch (Exception e)
            {
                // No preview yet: there is nothing to save.
                e.printStackTrace();
                activity.saveFailed();
            }
        }
    }

    /** Closes the loading dialog and tells the user that nothing was saved. */
    public final void saveFailed()
    {
        loadingDialog.dismiss();
        Toast.makeText(getApplicationContext(), "The picture could not be saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.toolbar.setTitle("");
        binding.toolbar.setJazzyBarListener(new ToolbarListener(this));

        // onCreate reads the pixels of this bitmap below, so config.defaultBitmap must be non-null
        // before this screen starts.
        originalBitmap = config.defaultBitmap;
        initBanner(binding.adContainer);

        loadingDialog = new LoadingDialog(this);

        // Each size is a fixed value times the screen height over 1280, or the screen width over
        // 720, truncated by integer division. For example, a 1920-pixel-tall screen gives
        // 5*1920/1280 = 7 px margins.
        int marginHeight = (5 * config.screenHeight / 1280);
        // One params object is shared by the five views below. They all get the same margins, and
        // any later change to it would reach all of them.
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginParams.topMargin = marginHeight;
        marginParams.bottomMargin = marginHeight;
        binding.alphaSeekBar.setLayoutParams(marginParams);
        binding.thresholdSeekBar.setLayoutParams(marginParams);
        binding.controlsLayout.setLayoutParams(marginParams);
        binding.itemList.setLayoutParams(marginParams);
        binding.bottomLayout.setLayoutParams(marginParams);

        // Both check buttons are square and sized from the screen width. On a 1080-pixel-wide
        // screen they are 60*1080/720 = 90 px, with side margins of 7*1080/720 = 10 px.
        int buttonWidth = (60 * config.screenWidth / 720);
        int buttonHeight = (60 * config.screenWidth / 720);
        int buttonMargin = (7 * config.screenWidth / 720);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.leftMargin = buttonMargin;
        buttonParams.rightMargin = buttonMargin;
        binding.reverseCheck.setLayoutParams(buttonParams);
        binding.normalCheck.setLayoutParams(buttonParams);

        // The preview frame is a square nearly as wide as the screen, centred horizontally. On a
        // 1080-pixel-wide screen it is 710*1080/720 = 1065 px.
        int contentWidth = (710 * config.screenWidth / 720);
        int contentHeight = contentWidth;
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight, Gravity.CENTER_HORIZONTAL);
        contentParams.topMargin = (5 * config.screenWidth / 720);
        binding.previewFrame.setLayoutParams(contentParams);

        // The save button is a square sized from the screen height. It is pinned to the right and
        // centred vertically.
        int fabWidth = (70 * config.screenHeight / 1280);
        int fabHeight = fabWidth;
        FrameLayout.LayoutParams fabParams = new FrameLayout.LayoutParams(fabWidth, fabHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        fabParams.rightMargin = (5 * config.screenWidth / 720);
        binding.saveButton.setLayoutParams(fabParams);

        // The pixels are read only here. Later masks therefore always come from this picture,
        // whatever bitmap the preview is given.
        sourceBitmap = originalBitmap;
        pixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        binding.frontImage.setImageBitmap(sourceBitmap);

        binding.itemList.setAdapter(new ItemAdapter(this, config.items, new ItemSelectHandler(this)));

        AppConfig.scaleText(binding.headerText, 30);
        AppConfig.scaleText(binding.reverseLabel, 30);
        AppConfig.scaleText(binding.normalLabel, 30);

        // A listener is set on both the label and the check of each mode, matching the pairs that
        // handleClick compares against.
        binding.reverseLabel.setOnClickListener(new ReverseLabelClick(this));
        binding.reverseCheck.setOnClickListener(new ReverseCheckClick(this));
        binding.normalLabel.setOnClickListener(new NormalLabelClick(this));
        binding.normalCheck.setOnClickListener(new NormalCheckClick(this));
        binding.saveButton.setOnClickListener(new SaveClick(this));

        // The screen starts in normal mode, matching isReversed's initial false.
        binding.reverseCheck.setChecked(false);
        binding.normalCheck.setChecked(true);

        binding.thresholdSeekBar.setMax(this.maxThreshold - this.minThreshold);
        // Progress is the threshold less minThreshold, so the thumb starts at the first mask's 70.
        binding.thresholdSeekBar.setProgress(this.initialThreshold - this.minThreshold);
        // The alpha bar runs from 0 to 200 and is used as progress + 40, so alpha spans 40 to 240.
        // It starts at 90 + 40 = 130.
        binding.alphaSeekBar.setMax(200);
        binding.alphaSeekBar.setProgress(90);

        binding.thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // The mask is rebuilt only when the thumb is released, not on every step. For
                // example, releasing at progress 100 gives a threshold of 30 + 100 = 130.
                threshold = minThreshold + seekBar.getProgress();

                // Each release starts a new BlendTask.
                new BlendTask().execute();
            }
        });

        binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // baseBitmap is faded again on every slider step, and the faded copy becomes
                // displayBitmap, so a save uses the current alpha. For example, progress 90 gives
                // alpha 130.
                Bitmap resultBitmap = withAlpha(baseBitmap, seekBar.getProgress() + 40);
                binding.frontImage.setImageBitmap(resultBitmap);
                displayBitmap = resultBitmap;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public final void updatePreview(Bitmap bitmap)
    {
        // Reversed mode puts the original picture at the back and the given bitmap, faded by the
        // alpha slider, in front. The threshold bar is hidden because no mask is used.
        if (this.isReversed)
        {
            binding.backImage.setImageBitmap(originalBitmap);
            Bitmap resultBitmap = withAlpha(bitmap, binding.alphaSeekBar.getProgress() + 40);
            binding.frontImage.setImageBitmap(resultBitmap);
            binding.thresholdSeekBar.setVisibility(View.GONE);
            binding.alphaSeekBar.setVisibility(View.VISIBLE);
            // Both save layers are set here directly, because no task runs in this mode.
            overlayBitmap = originalBitmap;
            displayBitmap = resultBitmap;
        }
        else
        {
            // Normal mode stretches the given bitmap to the source's size without filtering and
            // shows it at the back. The front image keeps its old content until BlendTask delivers
            // the new mask.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            binding.backImage.setImageBitmap(scaledBitmap);
            binding.thresholdSeekBar.setVisibility(View.VISIBLE);
            binding.alphaSeekBar.setVisibility(View.GONE);

            new BlendTask().execute();
        }

        // The controls become visible on the first preview.
        binding.controlsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the image drawn at the given paint
     * alpha (0 to 255), leaving the input unchanged. For example, alpha 130 scales each pixel's
     * own alpha by 130/255.
     */
    public static Bitmap withAlpha(Bitmap originalImage, int alpha)
    {
        Bitmap transparentImage = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(transparentImage);
        // Clears the new bitmap to fully transparent before drawing.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(originalImage, 0, 0, paint);
        return transparentImage;
    }

    /**
     * Builds the threshold mask in doInBackground and publishes it from onPostExecute on the UI
     * thread. The String type parameters carry nothing.
     */
    public final class BlendTask extends AsyncTask<String, String, String>
    {
        @Override
        public final void onPreExecute() { super.onPreExecute(); }

        @Override
        public final String doInBackground(String... strings)
        {
            // The shared fields are read once at the start, so a threshold change during the loop
            // does not affect this run.
            int[] pixels = MainActivity.this.pixels;
            int threshold = MainActivity.this.threshold;
            int maskColor = MainActivity.this.maskColor;
            // The output goes to a new array, so the cached source pixels are never changed.
            int[] resultPixels = new int[pixels.length];

            int maskRed = Color.red(maskColor);
            int maskGreen = Color.green(maskColor);
            int maskBlue = Color.blue(maskColor);

            Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());

            // Pixels brighter than the threshold take the mask colour, the rest become transparent
            for (int i = 0; i < pixels.length; i++)
            {
                int color = pixels[i];
                // The grey value is a weighted sum of red, green and blue, truncated to an int.
                // For example, (200, 100, 50) gives 59.78 + 58.7 + 5.7 = 124.18, so 124, which
                // exceeds 70 and joins the mask.
                int gray = (int) (0.2989 * Color.red(color) + 0.5870 * Color.green(color) + 0.1140 * Color.blue(color));
                // The test is strictly greater, so a pixel exactly at the threshold becomes
                // transparent.
                if (gray > threshold)
                {
                    resultPixels[i] = Color.argb(255, maskRed, maskGreen, maskBlue);
                }
                else
                {
                    resultPixels[i] = Color.argb(0, 0, 0, 0);
                }
            }

            // The result has the source's size and config, which matches the length of the pixel
            // array.
            resultBitmap.setPixels(resultPixels, 0, resultBitmap.getWidth(), 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
            // The field is written on the worker thread. onPostExecute reads it after
            // doInBackground has returned.
            MainActivity.this.maskBitmap = resultBitmap;

            return null;
        }

        @Override
        public final void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // A mask that ends after a switch to reversed mode must not replace that preview.
            if (isReversed)
            {
                return;
            }

            // The mask goes in front, and the scaled bitmap becomes the save's bottom layer, so
            // the saved file matches this preview.
            binding.frontImage.setImageBitmap(maskBitmap);
            overlayBitmap = scaledBitmap;
            displayBitmap = maskBitmap;
        }
    }
}
