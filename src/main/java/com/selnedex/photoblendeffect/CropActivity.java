/*
 * Crop screen that builds its views from data binding and sizes icons, wheel and buttons in
 * proportion to the screen, using 720x1280 as the reference. It then styles the crop overlay and
 * attaches one handler object per control, each given this activity. Next it picks an output file
 * in the cache folder and decodes the image whose path arrives in the "P" intent extra. The decode
 * is subsampled to roughly screen size and turned upright from its EXIF orientation before it
 * reaches the crop view. flipBitmap mirrors whatever bitmap the crop view currently holds.
 */
package com.selnedex.photoblendeffect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import callbacks.ActionCallback;

import crophandlers.ActionButtonClickListener;
import crophandlers.CropBoundsListener;
import crophandlers.FirstIconClickListener;
import crophandlers.LeftIconClickListener;
import crophandlers.OverlayChangeListener;
import crophandlers.RightIconClickListener;
import crophandlers.SecondIconClickListener;
import crophandlers.ToolbarActionListener;
import crophandlers.WheelScrollListener;

import databinding.ActivityCropBinding;

import helpers.ActivityHelper;
import helpers.AppConfig;
import helpers.BitmapUtils;

import imagehandlers.TransformListener;

import java.io.File;

import utils.BaseActivity;

import view.JazzyToolbar;
import view.crop.OverlayView;

public class CropActivity extends BaseActivity {
    /**
     * Assigned in onCreate and null before it; the public handlers that receive this activity can
     * reach the views through it.
     */
    public ActivityCropBinding binding;
    public ActivityHelper helper;
    public static final int NONE = 0;
    /**
     * Anonymous subclass that overrides nothing, so it keeps ActionCallback's own behavior.
     */
    public ActionCallback callback = new ActionCallback() {
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_crop);
        JazzyToolbar toolbar = binding.toolbar;
        toolbar.barLayout.setBackgroundColor(toolbar.getResources().getColor(R.color.transparent));
        toolbar.iconView.setColorFilter(toolbar.getResources().getColor(R.color.black));
        initBanner(binding.bannerContainer);
        helper = new ActivityHelper(this);
        showLoader(false);
        // Scales from a 1280-pixel reference height, multiplying before dividing so integer math
        // keeps precision; on a 1920-pixel-high screen 60 * 1920 / 1280 gives 90 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(60 * config.screenHeight / 1280, 60 * config.screenHeight / 1280);
        params.leftMargin = 10 * config.screenWidth / 720;
        params.rightMargin = 5 * config.screenWidth / 1280;
        binding.leftIcon.setLayoutParams(params);
        LinearLayout.LayoutParams rightIconParams = new LinearLayout.LayoutParams(60 * config.screenHeight / 1280, 60 * config.screenHeight / 1280);
        rightIconParams.leftMargin = 5 * config.screenWidth / 720;
        rightIconParams.rightMargin = 10 * config.screenWidth / 1280;
        binding.rightIcon.setLayoutParams(rightIconParams);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = 10 * config.screenHeight / 1280;
        binding.labelText.setLayoutParams(labelParams);
        config.scaleText(binding.labelText, 27);
        // Weight 1 lets the wheel take the width left over in its row.
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * config.screenHeight / 1280, 1);
        binding.scrollWheel.setLayoutParams(wheelParams);
        // Pins the action button to the right edge, centered vertically in its frame.
        FrameLayout.LayoutParams actionButtonParams = new FrameLayout.LayoutParams(70 * config.screenHeight / 1280, 70 * config.screenHeight / 1280, Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        actionButtonParams.rightMargin = 5 * config.screenWidth / 720;
        binding.actionButton.setLayoutParams(actionButtonParams);
        LinearLayout.LayoutParams flipIconParams = new LinearLayout.LayoutParams(50 * config.screenHeight / 1280, 50 * config.screenHeight / 1280);
        flipIconParams.leftMargin = 10 * config.screenWidth / 720;
        flipIconParams.rightMargin = 10 * config.screenWidth / 720;
        binding.firstIcon.setLayoutParams(flipIconParams);
        // Both icons share one params object, so a change to it resizes both.
        binding.secondIcon.setLayoutParams(flipIconParams);
        // The banner container gets the ad's pixel height only when an ad size is known; otherwise
        // it keeps its layout size.
        if (config.adSize != null) {
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, config.adSize.getHeightInPixels(this));
            binding.bannerContainer.setLayoutParams(bannerParams);
        }

        // Overlay style: dimmed layer, crop frame and a 2x2 grid
        OverlayView overlayView = binding.overlayView;
        overlayView.circleDimmed = false;
        overlayView.dimmedColor = overlayView.getResources().getColor(R.color.ucrop_color_default_dimmed);
        overlayView.dimmedStrokePaint.setColor(overlayView.dimmedColor);
        overlayView.dimmedStrokePaint.setStyle(Paint.Style.STROKE);
        overlayView.dimmedStrokePaint.setStrokeWidth(1);
        int frameStrokeWidth = overlayView.getResources()
                .getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width);
        int frameColor = overlayView.getResources().getColor(R.color.ucrop_color_default_crop_frame);
        overlayView.cropFramePaint.setStrokeWidth(frameStrokeWidth);
        overlayView.cropFramePaint.setColor(frameColor);
        overlayView.cropFramePaint.setStyle(Paint.Style.STROKE);
        // Corners draw three times thicker than the frame, so a 2 px frame gets 6 px corners.
        overlayView.cropFrameCornersPaint.setStrokeWidth(frameStrokeWidth * 3);
        overlayView.cropFrameCornersPaint.setColor(frameColor);
        overlayView.cropFrameCornersPaint.setStyle(Paint.Style.STROKE);
        overlayView.showCropFrame = true;
        int gridStrokeWidth = overlayView.getResources()
                .getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width);
        int gridColor = overlayView.getResources().getColor(R.color.ucrop_color_default_crop_grid);
        overlayView.cropGridPaint.setStrokeWidth(gridStrokeWidth);
        overlayView.cropGridPaint.setColor(gridColor);
        // Two rows by two columns of grid lines.
        overlayView.gridRowCount = 2;
        overlayView.gridColumnCount = 2;
        overlayView.showCropGrid = true;

        binding.cropImageView.targetAspectRatio = 0;
        binding.cropImageView.setCropBoundsChangeListener(new CropBoundsListener(this));
        binding.overlayView.setOverlayViewChangeListener(new OverlayChangeListener(this));
        // Registered before setImageBitmap further down, so the transform listener is already in
        // place when the image is loaded.
        binding.cropImageView.setTransformImageListener(new TransformListener(this));
        binding.scrollWheel.setScrollingListener(new WheelScrollListener(this));
        binding.leftIcon.setOnClickListener(new LeftIconClickListener(this));
        binding.rightIcon.setOnClickListener(new RightIconClickListener(this));
        binding.secondIcon.setOnClickListener(new SecondIconClickListener(this));
        binding.firstIcon.setOnClickListener(new FirstIconClickListener(this));

        File folder = new File(getCacheDir(), "art");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name carries seconds since the epoch, so two crops started within the same second
        // get the same file name.
        String outputPath = folder.getAbsolutePath() + File.separator + "image" + System.currentTimeMillis() / 1000 + ".jpg";
        // If the activity is started without extras, getExtras() returns null and this line
        // throws.
        String intentPath = this.getIntent().getExtras().getString("P");

        binding.cropImageView.setTargetAspectRatio(1);
        binding.cropImageView.inputPath = intentPath;
        binding.cropImageView.outputPath = outputPath;
        binding.cropImageView.bitmapDecoded = true;
        Bitmap cropbitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(intentPath, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            int screenWidth = AppConfig.getInstance().screenWidth;
            int screenHeight = AppConfig.getInstance().screenHeight;
            int inSampleSize = 1;

            // The image's height is compared with the screen height and its width with the screen
            // width. For example, a 4000x3000 image on a 720x1280 screen gives halves of 2000 and
            // 1500. The first pass doubles to 2, then 1000 > 1280 fails, so the decode is 2000x1500.
            if (imageHeight > screenHeight || imageWidth > screenWidth) {
                final int halfHeight = imageHeight / 2;
                final int halfWidth = imageWidth / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) > screenHeight
                        && (halfWidth / inSampleSize) > screenWidth) {
                    // Doubling stops as soon as either side would fall to the screen size: an
                    // 8000x6000 image on 720x1280 has halves 4000 and 3000, gives 2, then 4, and
                    // at 8 the height is 375, so the decode uses 4 and yields 2000x1500.
                    inSampleSize *= 2;
                }
            }
            // If the bounds decode could not read the file, outWidth and outHeight are -1, no test
            // passes and the sample size stays 1.
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            cropbitmap = BitmapFactory.decodeFile(intentPath, options);
            // ExifInterface throws when the file cannot be read, which sends control to the
            // full-size fallback below.
            ExifInterface ei = new ExifInterface(intentPath);

            // Apply the EXIF orientation to the decoded bitmap
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation value, such as normal, undefined, transpose or transverse,
            // leaves the bitmap as decoded.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    cropbitmap = BitmapUtils.rotate(cropbitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    cropbitmap = BitmapUtils.rotate(cropbitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    cropbitmap = BitmapUtils.rotate(cropbitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    cropbitmap = BitmapUtils.flip(cropbitmap, true, false);
                    break;

                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    cropbitmap = BitmapUtils.flip(cropbitmap, false, true);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The fallback decodes at full size with no subsampling and no EXIF correction; an
            // OutOfMemoryError is an Error, so this catch does not handle it.
            cropbitmap = BitmapFactory.decodeFile(intentPath);
        }
        binding.cropImageView.setImageBitmap(cropbitmap);
        binding.actionButton.setOnClickListener(new ActionButtonClickListener(this));
        binding.toolbar.setJazzyBarListener(new ToolbarActionListener(this));
    }

    /**
     * A true argument negates y and turns the image upside down, while false negates x and mirrors
     * it left to right. With no bitmap in the view it returns without any change.
     */
    public void flipBitmap(boolean vertical) {
        Bitmap bmp = binding.cropImageView.getViewBitmap();
        if (bmp == null)
            return;

        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.preScale(1.0f, -1.0f);
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }

        // A pure sign flip keeps the width and height, and filter = true asks for bilinear
        // sampling; the result is a new bitmap that replaces the view's current one.
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        binding.cropImageView.setImageBitmap(bmp);
    }
}
