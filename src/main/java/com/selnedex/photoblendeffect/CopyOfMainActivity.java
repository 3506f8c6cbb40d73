/*
 * Runs the photo blend editor screen. It shows the photo held in the shared AdManager bitmap,
 * loads thumbnails over the network with Picasso, and previews one of two modes. In normal mode
 * the chosen overlay is redrawn at the alpha slider's value over the untouched photo. In threshold
 * mode the photo's cached pixels are split by gray level on an AsyncTask and drawn over the
 * overlay, scaled to the photo's size. Both modes leave their layers in backgroundBitmap and
 * foregroundBitmap, and the save click composites these into a PNG under the public Pictures
 * folder before the save dialog shows it.
 */
package com.selnedex.photoblendeffect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import util.AppItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Editor screen that blends an overlay picture with the user's photo and
 * saves the combined result.
 *
 * <p>Two render modes:
 *  - "Normal" — draws the overlay with an adjustable alpha
 *  - "Black" — runs a per-pixel intensity threshold on a worker thread via
 *    {@link ThresholdBlendTask}
 */
public class CopyOfMainActivity extends Activity implements View.OnClickListener {

    // ────────────────────────────────────────────────────────────────────
    // Constants
    // ────────────────────────────────────────────────────────────────────

    private static final int PADDING_DP_5     = 5;
    /**
     * These are pixel values on a 720 wide or 1280 high reference. Each use multiplies by
     * designWidth or designHeight and divides by the reference, so at designWidth 1080 the value 7
     * becomes 10 after integer truncation.
     */
    private static final int PADDING_DP_7     = 7;
    private static final int PADDING_DP_30    = 30;
    private static final int THUMB_LIST_DP    = 7;

    /**
     * Starting position of alphaSeekBar. updatePreview adds 40 before use, so the first
     * normal-mode draw uses paint alpha 130 of 255.
     */
    private static final int ALPHA_DEFAULT = 90;

    /**
     * Folder created under the public Pictures directory to hold saved PNGs.
     */
    private static final String OUTPUT_SUBDIR = "Photo Blend";

    // ────────────────────────────────────────────────────────────────────
    // Fields
    // ────────────────────────────────────────────────────────────────────

    AdManager config = AdManager.getInstance();

    // Toggle state for the basic alpha overlay vs. the per-pixel threshold blend.
    boolean normalMode = false;

    // Slider bounds for `thresholdSeekBar`.
    int maxThreshold = 200;
    /**
     * Instance initializers run in text order, so minThreshold must come before defaultThreshold,
     * and defaultThreshold before thresholdValue. The threshold slider's progress is offset from
     * these values by minThreshold.
     */
    int minThreshold = 30;

    // Initial threshold slider position.
    int defaultThreshold = minThreshold + 40;

    // Inverts which side of the threshold gets tinted.
    boolean invertMode = false;

    // Color used to tint blended pixels (opaque near-white).
    int tintColor = 0xFFFDFDFD;

    // Current threshold value.
    int thresholdValue = defaultThreshold;

    int selectedThumbIndex = -1;

    /**
     * Click handler given to every blend thumbnail built in onCreate. Frame thumbnails are routed
     * to onClick instead, through this.
     */
    View.OnClickListener frameClickListener = new CopyOfMainActivityOptionClickListener(this);

    // Path to the most-recently-saved file.
    String savedPath;

    /**
     * Top layer of the preview: the photo itself at first, then the faded overlay in normal mode
     * or the threshold result in threshold mode.
     */
    ImageView selectedImage;

    /**
     * Lower layer of the preview: the photo in normal mode, the scaled overlay in threshold mode.
     */
    ImageView backgroundImage;

    /**
     * Progress runs 0..170, standing for cutoffs minThreshold..maxThreshold. It is visible only in
     * threshold mode.
     */
    SeekBar thresholdSeekBar;

    /**
     * Range 0..200, visible only in normal mode. Its progress plus 40 becomes the overlay's paint
     * alpha.
     */
    SeekBar alphaSeekBar;

    TextView alphaText;

    /**
     * Made visible only when onCreate finds no network connection.
     */
    TextView internetText;

    /**
     * Scroll strip holding the frame thumbnails. It is hidden in onCreate and made visible by
     * showFrames.
     */
    HorizontalScrollView frameScroll;

    LinearLayout frameContainer;

    HorizontalScrollView extraScroll;

    /**
     * Row holding one inflated thumbnail per config.blendItems entry, built in onCreate.
     */
    LinearLayout backgroundListLayout;

    /**
     * Holds the mode checkboxes. It is revealed when a frame thumbnail is picked.
     */
    LinearLayout extraLayout;

    CheckBox normalCheckBox;

    TextView normalText;

    CheckBox blackCheckBox;

    TextView blackText;

    TextView backgroundText;

    /**
     * Views for each blend item, indexed in the same order as config.blendItems.
     */
    FrameLayout[] thumbFrames;

    ImageView[] thumbSelects;

    ImageView[] thumbImages;

    LinearLayout alphaLayout;

    /**
     * Built on the first save and reused on later saves. Its child views are looked up only at
     * that first build.
     */
    Dialog saveDialog;

    FrameLayout photoFrame;

    /**
     * Views for each frame, sized to config.frameCount. They are created on the first showFrames
     * call and stay null until then.
     */
    FrameLayout[] itemFrames;

    ImageView[] itemSelects;

    ImageView[] itemImages;

    ProgressBar[] itemProgress;

    ImageView backButton;

    ImageView saveButton;

    FrameLayout adBarFrame;

    ProgressBar progressBar;

    /**
     * Given to the AdLoadListener of the banner in adBarFrame.
     */
    Handler adHandler;

    /**
     * Given to the AdLoadListener of the banner inside the save dialog. It is replaced on every
     * showSaveDialog call.
     */
    Handler dialogHandler;

    FrameLayout dialogAdFrame;

    ProgressBar dialogProgress;

    ImageView dialogImage;

    /** The original (un-modified) photo bitmap — source material for
     *  both render modes. */
    Bitmap originalBitmap;

    /** Background layer drawn under {@link #foregroundBitmap} when saving. */
    Bitmap backgroundBitmap;

    /** The latest rendered output bitmap — basic-alpha result OR
     *  threshold-blend result depending on {@link #normalMode}. */
    Bitmap foregroundBitmap;

    /** Overlay scaled to the photo's size, shown behind the threshold result. */
    Bitmap scaledBitmap;

    /**
     * Photo that the threshold pass reads. It fixes the size of the threshold output and the size
     * the overlay is scaled to.
     */
    Bitmap sourceBitmap;

    /**
     * ARGB pixels of sourceBitmap in row order, with a stride equal to its width. They are read
     * once in onCreate, so no threshold pass has to call getPixels again.
     */
    int[] sourcePixels;

    /** Output of the threshold pass. */
    Bitmap resultBitmap;

    /** The overlay picked by the user. */
    Bitmap overlayBitmap;

    /**
     * Frame category filled in by showFrames. Its name and a 1-based index build each frame URL.
     */
    AppItem frameSource;

    // ────────────────────────────────────────────────────────────────────
    // Save / share dialog
    // ────────────────────────────────────────────────────────────────────

    private void showSaveDialog() {
        // Views are built and sized only on the first call. Later calls reuse the dialog and the
        // dialogImage, dialogProgress and dialogAdFrame fields captured here.
        if (saveDialog == null) {
            saveDialog = new Dialog(this, R.style.Theme_Transparent);
            saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            saveDialog.setContentView(R.layout.save_dialog);
            saveDialog.setCancelable(false);

            LinearLayout mainLayout = (LinearLayout) saveDialog.findViewById(R.id.main_linear);

            FrameLayout topBar    = (FrameLayout) saveDialog.findViewById(R.id.top_linear);
            ImageView homeButton  = (ImageView)   saveDialog.findViewById(R.id.home);
            TextView titleText    = (TextView)    saveDialog.findViewById(R.id.title);
            ImageView closeButton = (ImageView)   saveDialog.findViewById(R.id.close);

            FrameLayout imageFrame = (FrameLayout) saveDialog.findViewById(R.id.image_frame);
            dialogImage        = (ImageView)   saveDialog.findViewById(R.id.image);
            dialogProgress     = (ProgressBar) saveDialog.findViewById(R.id.progressBar1);
            dialogAdFrame      = (FrameLayout) saveDialog.findViewById(R.id.adbar);

            LinearLayout buttonLayout   = (LinearLayout) saveDialog.findViewById(R.id.button_linear);
            LinearLayout whatsappButton = (LinearLayout) saveDialog.findViewById(R.id.whatsapp_btn);
            ImageView whatsappIcon      = (ImageView)    saveDialog.findViewById(R.id.whatsappicon);
            TextView whatsappText       = (TextView)     saveDialog.findViewById(R.id.whatsapptext);
            LinearLayout shareButton    = (LinearLayout) saveDialog.findViewById(R.id.share_btn);
            ImageView shareIcon         = (ImageView)    saveDialog.findViewById(R.id.shareicon);
            TextView shareText          = (TextView)     saveDialog.findViewById(R.id.sharetext);
            LinearLayout rateButton     = (LinearLayout) saveDialog.findViewById(R.id.rate_btn);
            ImageView rateIcon          = (ImageView)    saveDialog.findViewById(R.id.rateicon);
            TextView rateText           = (TextView)     saveDialog.findViewById(R.id.ratetext);

            // Each size is a reference pixel value scaled from 720 wide or 1280 high. For example,
            // 15 * 1080 / 720 truncates to 22 px of left padding at designWidth 1080.
            titleText.setPadding((config.designWidth * 15) / 720, 0, 0, 0);

            // Title bar height = 7.8% of design height (≈ 100px at 1280).
            int titleHeight = (config.designHeight * 100) / 1280;
            topBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, titleHeight));

            buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            int height = config.designHeight;
            // Top and bottom padding are 15 and 25 reference pixels, scaled on the design height.
            buttonLayout.setPadding(0, (height * 15) / 1280, 0, (height * 25) / 1280);

            int iconSize = (config.designWidth * 80) / 720;
            // One params object is shared by all three icons, so they always get the same size and
            // margin.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.bottomMargin = (config.designWidth * 5) / 720;
            whatsappIcon.setLayoutParams(iconParams);
            shareIcon.setLayoutParams(iconParams);
            rateIcon.setLayoutParams(iconParams);

            int width = config.designWidth;
            // The preview frame is a square as wide as the design width.
            imageFrame.setLayoutParams(new LinearLayout.LayoutParams(width, width));

            int closeSize = (config.designHeight * 80) / 1280;
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                    closeSize, closeSize, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            closeParams.rightMargin = (config.designWidth * 15) / 720;
            closeButton.setLayoutParams(closeParams);

            int homeSize = (config.designHeight * 90) / 1280;
            FrameLayout.LayoutParams homeParams = new FrameLayout.LayoutParams(
                    homeSize, homeSize, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            homeParams.leftMargin = (config.designWidth * 15) / 720;
            homeButton.setLayoutParams(homeParams);

            mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));

            dialogImage.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));

            // The dialog spinner is one tenth of the design width on each side.
            int progressSize = config.designWidth / 10;
            FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                    progressSize, progressSize, Gravity.CENTER);
            dialogProgress.setLayoutParams(progressParams);

            // Text sizes are given in raw pixels through scaleWidth, so they follow the same scale
            // as the layout.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidth(40));
            whatsappText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidth(27));
            shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidth(30));
            rateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleWidth(30));

            rateButton.setOnClickListener(new MarketLinkClickListener(this));
            closeButton.setOnClickListener(new DialogDismissClickListener(this));
            homeButton.setOnClickListener(new ExitClickListener(this));
            whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this));
            shareButton.setOnClickListener(new ShareClickListener(this));
        }

        // Reset / lazy-load the banner inside the save dialog itself.
        dialogAdFrame.removeAllViews();
        dialogAdFrame.setVisibility(View.GONE);
        // A fresh handler and AdView replace the previous banner each time the dialog opens. The
        // frame is hidden first, and dialogHandler is what the listener is given to report back
        // on.
        dialogHandler = new Handler(new ShowProgressHandler(this));

        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdLoadListener(this, dialogHandler));
        dialogAdFrame.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());

        // The busy indicator is handed off here. The editor spinner started by the save click is
        // hidden, and the dialog spinner shows while Picasso decodes the file just written.
        progressBar.setVisibility(View.GONE);
        dialogProgress.setVisibility(View.VISIBLE);

        // The image loads from the saved file rather than from a bitmap in memory, so the dialog
        // shows what was written to disk.
        Picasso.with(getApplicationContext())
                .load(new File(savedPath))
                .into(dialogImage, new ProgressVisibilityListener(this));
        // show is skipped when the dialog is already on screen.
        if (saveDialog != null && !saveDialog.isShowing()) {
            saveDialog.show();
        }
    }

    // Hides the editor spinner and tells the user that nothing was saved.
    final void saveFailed() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "The picture could not be saved", Toast.LENGTH_SHORT).show();
    }

    // Builds the frame thumbnail strip once, then fills it for the current frame source.
    static void showFrames(CopyOfMainActivity activity) {
        // itemImages doubles as the built flag. The strip is inflated once with config.frameCount
        // slots, and later calls only refill it.
        if (activity.itemImages == null) {
            int count = activity.config.frameCount;
            activity.itemFrames = new FrameLayout[count];
            activity.itemImages = new ImageView[count];
            activity.itemSelects = new ImageView[count];
            activity.itemProgress = new ProgressBar[count];
            for (int i = 0; i < activity.config.frameCount; i++) {
                View inflatedView = activity.getLayoutInflater().inflate(R.layout.frame_list_item, null);
                activity.itemFrames[i]   = (FrameLayout) inflatedView.findViewById(R.id.frame);
                activity.itemSelects[i]  = (ImageView)   inflatedView.findViewById(R.id.select);
                activity.itemImages[i]   = (ImageView)   inflatedView.findViewById(R.id.image);
                activity.itemProgress[i] = (ProgressBar) inflatedView.findViewById(R.id.progressBar1);
                activity.itemSelects[i].setVisibility(View.VISIBLE);
                // Thumbnails are 130 reference pixels square, for example 195 px at designWidth
                // 1080, with 5 reference pixels of margin on each side.
                int frameSize = activity.config.designWidth * 130 / 720;
                FrameLayout.LayoutParams frameParams =
                        new FrameLayout.LayoutParams(frameSize, frameSize, Gravity.CENTER);
                frameParams.leftMargin = frameParams.rightMargin = activity.config.designWidth * PADDING_DP_5 / 720;
                activity.itemFrames[i].setLayoutParams(frameParams);
                activity.itemFrames[i].setBackgroundColor(Color.parseColor("#ffffff"));
                int progressSize = activity.config.designWidth * PADDING_DP_30 / 720;
                FrameLayout.LayoutParams progressParams =
                        new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
                activity.itemProgress[i].setLayoutParams(progressParams);
                // Frame thumbnails route to onClick, which finds the tapped index by comparing
                // against itemImages.
                activity.itemImages[i].setOnClickListener(activity);
                activity.frameContainer.addView(inflatedView);
            }
        }
        // Every slot is cleared and hidden first, so a category with fewer images keeps none left
        // over from the previous one.
        for (int i = 0; i < activity.config.frameCount; i++) {
            activity.itemImages[i].setImageResource(0);
            activity.itemImages[i].setBackgroundResource(0);
            activity.itemSelects[i].setBackgroundResource(0);
            activity.itemFrames[i].setVisibility(View.GONE);
        }
        activity.frameScroll.setVisibility(View.VISIBLE);
        // Only the first getCount slots are shown and loaded, so getCount must not exceed
        // config.frameCount. Image numbers start at 1, so slot 0 loads image 1.
        for (int i = 0; i < activity.frameSource.getCount(); i++) {
            activity.itemFrames[i].setVisibility(View.VISIBLE);
            Picasso.with(activity.getApplicationContext())
                    .load(activity.config.buildUrl(activity.frameSource.getName(), i + 1))
                    .into(activity.itemImages[i], new HideViewOnSuccessListener(activity, i));
        }
        // Posted to the view's queue, so it runs after the visibility and image changes above have
        // been handled.
        activity.frameScroll.post(new ScrollToTopRunnable(activity));
    }

    @Override
    public void onClick(View view) {
        // Branches are tested in order and each one returns. A view that matches none of them
        // falls through to the frame thumbnail search at the end.
        if (view == backButton) {
            config.maybeShowAd(this, false);
            finish();
            return;
        }
        if (view == saveButton) {
            config.maybeShowAd(this, false);
            progressBar.setVisibility(View.VISIBLE);

            // Output goes to the Photo Blend folder under the shared Pictures directory. mkdirs
            // also creates any missing parent folder.
            File file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    OUTPUT_SUBDIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is stamped to the second. Two saves within the same second get the same
            // path, and the later write replaces the earlier file.
            String fileName = "photo_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            savedPath = file.getPath() + File.separator + fileName;
            try {
                // The background is stretched, with filtering, to the foreground's size, so both
                // layers cover the same pixels whichever mode produced them. The composite takes
                // the background's pixel config.
                Bitmap scaledBackground = Bitmap.createScaledBitmap(backgroundBitmap, foregroundBitmap.getWidth(), foregroundBitmap.getHeight(), true);
                Bitmap combined = Bitmap.createBitmap(foregroundBitmap.getWidth(), foregroundBitmap.getHeight(), scaledBackground.getConfig());
                Canvas canvas = new Canvas(combined);
                // The background is drawn first and the foreground over it, so transparent
                // foreground pixels show the layer below.
                canvas.drawBitmap(scaledBackground, 0.0f, 0.0f, null);
                canvas.drawBitmap(foregroundBitmap, 0.0f, 0.0f, new Paint());
                // try-with-resources closes the stream even when compress or flush throws, and
                // either failure ends the save without the dialog. PNG is lossless, so the quality
                // argument of 100 has no effect on the output.
                try (FileOutputStream fileOutputStream = new FileOutputStream(savedPath)) {
                    combined.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    saveFailed();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    saveFailed();
                    return;
                }
                try {
                    // From KitKat a scan request is sent for the single file. Older releases get a
                    // mount broadcast for the whole Pictures directory instead. Broadcast failures
                    // are only logged, and the dialog is still shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(new File(savedPath))));
                    } else {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after the file has been written.
                showSaveDialog();
                return;
            } catch (Exception e) {
                // No threshold result yet: there is nothing to save.
                e.printStackTrace();
                saveFailed();
                return;
            }
        }
        // Both mode switches re-render from overlayBitmap, the overlay last picked.
        if (view == normalCheckBox || view == normalText) {
            normalMode = true;
            normalCheckBox.setChecked(true);
            blackCheckBox.setChecked(false);
            updatePreview(overlayBitmap);
            return;
        }
        if (view == blackCheckBox || view == blackText) {
            normalMode = false;
            normalCheckBox.setChecked(false);
            blackCheckBox.setChecked(true);
            updatePreview(overlayBitmap);
            return;
        }
        // Scans every frame thumbnail. The tapped one gets the selected marker and starts a
        // full-size load, every other one loses its marker, and the loop returns once it passes
        // the array's end.
        int i = 0;
        while (true) {
            if (i >= itemImages.length) {
                return;
            }
            if (view == itemImages[i]) {
                // Picking a frame reveals the alpha row, the save button and the mode controls,
                // which onCreate hid.
                alphaLayout.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                extraLayout.setVisibility(View.VISIBLE);
                showAdIfDue();
                itemSelects[i].setBackgroundResource(R.drawable.selected);
                // The full image loads into a callback that carries the index, not straight into a
                // view.
                Picasso.with(getApplicationContext())
                        .load(config.buildUrl(frameSource.getName(), i + 1))
                        .into(new SetImageCallback(this, i));
            } else {
                itemSelects[i].setBackgroundResource(0);
            }
            i++;
        }
    }

    /**
     * The back key is ignored. Leaving the screen goes through backButton, which also lets
     * AdManager show an ad first.
     */
    @Override
    public void onBackPressed() {
    }

    // ────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ────────────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copyofedit);
        // Keeps the screen on while the editor is open.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        config.maybeShowAd(this, true);

        LinearLayout root = (LinearLayout) findViewById(R.id.main_linear);
        backButton       = (ImageView)        findViewById(R.id.back_btn);
        saveButton       = (ImageView)        findViewById(R.id.save_btn);
        photoFrame       = (FrameLayout)      findViewById(R.id.photo_frame);
        adBarFrame       = (FrameLayout)      findViewById(R.id.adbar);
        progressBar      = (ProgressBar)      findViewById(R.id.progressBar1);
        selectedImage    = (ImageView)        findViewById(R.id.selected_image);
        backgroundImage  = (ImageView)        findViewById(R.id.background_image);
        alphaLayout      = (LinearLayout)     findViewById(R.id.alpha_linear);
        thresholdSeekBar = (SeekBar)          findViewById(R.id.seekBarAlpha);
        alphaSeekBar     = (SeekBar)          findViewById(R.id.seekBarAlpha1);
        alphaText        = (TextView)         findViewById(R.id.alpha_text);
        internetText     = (TextView)         findViewById(R.id.internet);
        internetText.setVisibility(View.GONE);
        frameScroll       = (HorizontalScrollView) findViewById(R.id.horizontalview);
        frameContainer   = (LinearLayout)     findViewById(R.id.linear_scroll);
        frameScroll.setVisibility(View.GONE);
        extraScroll      = (HorizontalScrollView) findViewById(R.id.horizontalview2);
        backgroundListLayout  = (LinearLayout)     findViewById(R.id.linear_scroll2);
        extraLayout      = (LinearLayout)     findViewById(R.id.extra_linear);
        backgroundText   = (TextView)         findViewById(R.id.background_text);
        LinearLayout normalLayout = (LinearLayout)  findViewById(R.id.normal_linear);
        normalCheckBox   = (CheckBox)         findViewById(R.id.checkBoxnormal);
        normalText       = (TextView)         findViewById(R.id.normal_text);
        LinearLayout blackLayout = (LinearLayout)  findViewById(R.id.black_linear);
        blackCheckBox    = (CheckBox)         findViewById(R.id.checkBoxblack);
        blackText        = (TextView)         findViewById(R.id.black_text);

        // Editing controls stay hidden until a frame is picked. Threshold mode is checked at the
        // start, matching normalMode being false.
        alphaLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        normalCheckBox.setChecked(false);
        blackCheckBox.setChecked(true);

        int stripWidth = (config.designWidth * 710) / 720;
        int frameScrollHeight = (config.designHeight * 180) / 1280;
        LinearLayout.LayoutParams frameScrollParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, frameScrollHeight);
        frameScroll.setLayoutParams(frameScrollParams);

        int extraScrollHeight = (config.designHeight * 140) / 1280;
        LinearLayout.LayoutParams extraScrollParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, extraScrollHeight);
        extraScroll.setLayoutParams(extraScrollParams);

        int alphaPadding = (config.designWidth * PADDING_DP_5) / 720;
        alphaLayout.setPadding(alphaPadding, 0, alphaPadding, 0);

        // The back and save buttons share one size, 90 reference pixels of height, pinned to
        // opposite top corners with a 7 reference pixel margin.
        int buttonSize = (config.designHeight * 90) / 1280;
        FrameLayout.LayoutParams backButtonParams =
                new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.LEFT | Gravity.TOP);
        backButtonParams.topMargin = backButtonParams.leftMargin = (config.designHeight * PADDING_DP_7) / 1280;
        backButton.setLayoutParams(backButtonParams);

        FrameLayout.LayoutParams saveButtonParams =
                new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.RIGHT | Gravity.TOP);
        saveButtonParams.topMargin = saveButtonParams.rightMargin = (config.designHeight * PADDING_DP_7) / 1280;
        saveButton.setLayoutParams(saveButtonParams);

        int progressSize = (config.designWidth * 120) / 720;
        FrameLayout.LayoutParams progressParams =
                new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
        progressBar.setLayoutParams(progressParams);

        // The photo area is a square 710/720 of the design width, for example 1065 px at
        // designWidth 1080.
        int photoSize = (config.designWidth * 710) / 720;
        FrameLayout.LayoutParams photoFrameParams =
                new FrameLayout.LayoutParams(photoSize, photoSize, Gravity.CENTER_HORIZONTAL);
        photoFrameParams.topMargin = (config.designWidth * PADDING_DP_5) / 720;
        photoFrame.setLayoutParams(photoFrameParams);

        int alphaWidth = (config.designWidth * 710) / 720;
        int alphaHeight = (config.designWidth * 70) / 720;
        LinearLayout.LayoutParams alphaParams =
                new LinearLayout.LayoutParams(alphaWidth, alphaHeight);
        alphaParams.gravity = Gravity.CENTER_HORIZONTAL;
        alphaParams.topMargin = (config.designHeight * PADDING_DP_5) / 1280;
        alphaLayout.setLayoutParams(alphaParams);

        LinearLayout.LayoutParams alphaTextParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        alphaTextParams.rightMargin = alphaTextParams.leftMargin = (config.designWidth * PADDING_DP_7) / 720;
        alphaText.setLayoutParams(alphaTextParams);

        int seekBarWidth = (config.designWidth * 710) / 720;
        LinearLayout.LayoutParams seekBarParams =
                new LinearLayout.LayoutParams(seekBarWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        thresholdSeekBar.setLayoutParams(seekBarParams);
        alphaSeekBar.setLayoutParams(seekBarParams);

        LinearLayout.LayoutParams extraLinearParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        extraLinearParams.topMargin = (config.designHeight * PADDING_DP_5) / 1280;
        extraLayout.setLayoutParams(extraLinearParams);

        int checkBoxSize = (config.designWidth * 60) / 720;
        LinearLayout.LayoutParams checkBoxParams =
                new LinearLayout.LayoutParams(checkBoxSize, checkBoxSize);
        checkBoxParams.rightMargin = checkBoxParams.leftMargin = (config.designWidth * PADDING_DP_7) / 720;
        normalCheckBox.setLayoutParams(checkBoxParams);
        blackCheckBox.setLayoutParams(checkBoxParams);

        int bgTextWidth = (config.designWidth * 150) / 720;
        LinearLayout.LayoutParams bgTextParams =
                new LinearLayout.LayoutParams(bgTextWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        bgTextParams.rightMargin = bgTextParams.leftMargin = (config.designWidth * PADDING_DP_7) / 720;
        backgroundText.setLayoutParams(bgTextParams);

        FrameLayout.LayoutParams internetParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        internetText.setLayoutParams(internetParams);

        int internetPadding = (config.designWidth * PADDING_DP_7) / 720;
        internetText.setPadding(internetPadding, internetPadding, internetPadding, internetPadding);
        internetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.designWidth * 40) / 720);

        int thresholdPadding = (config.designWidth * PADDING_DP_30) / 720;
        thresholdSeekBar.setPadding(thresholdPadding, 0, thresholdPadding, 0);

        int alphaSeekPadding = (config.designWidth * PADDING_DP_30) / 720;
        alphaSeekBar.setPadding(alphaSeekPadding, 0, alphaSeekPadding, 0);

        alphaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (config.designWidth * PADDING_DP_30) / 720);

        // The three arrays are sized to config.blendItems and filled in the same index order, so
        // index i refers to blendItems entry i throughout.
        thumbFrames = new FrameLayout[config.blendItems.size()];
        thumbImages  = new ImageView[config.blendItems.size()];
        thumbSelects = new ImageView[config.blendItems.size()];
        int thumbSize = (config.designWidth * 120) / 720;
        for (int index = 0; index < config.blendItems.size(); index++) {
            View inflatedView = getLayoutInflater().inflate(R.layout.frame_list_item, null);
            thumbFrames[index]  = (FrameLayout) inflatedView.findViewById(R.id.frame);
            thumbSelects[index] = (ImageView)   inflatedView.findViewById(R.id.select);
            thumbImages[index]  = (ImageView)   inflatedView.findViewById(R.id.image);
            thumbSelects[index].setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams listItemParams =
                    new FrameLayout.LayoutParams(thumbSize, thumbSize, Gravity.CENTER);
            listItemParams.leftMargin = listItemParams.rightMargin = (config.designWidth * THUMB_LIST_DP) / 720;
            thumbFrames[index].setLayoutParams(listItemParams);
            FrameLayout.LayoutParams thumbImageParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            int thumbMargin = (config.designWidth * THUMB_LIST_DP) / 720;
            thumbImageParams.setMargins(thumbMargin, thumbMargin, thumbMargin, thumbMargin);
            thumbImages[index].setLayoutParams(thumbImageParams);

            // Each thumbnail loads asynchronously from buildAltUrl with the item's name, so the
            // strip fills in as downloads finish.
            Picasso.with(getApplicationContext())
                    .load(config.buildAltUrl(config.blendItems.get(index).getName()))
                    .into(thumbImages[index], new CopyOfMainActivityLoadListener());
            thumbImages[index].setOnClickListener(frameClickListener);
            backgroundListLayout.addView(inflatedView);
        }
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        normalCheckBox.setOnClickListener(this);
        normalText.setOnClickListener(this);
        blackCheckBox.setOnClickListener(this);
        blackText.setOnClickListener(this);
        // The track runs 0..170 (200 − 30). The starting progress, 40, is defaultThreshold (70)
        // less minThreshold.
        thresholdSeekBar.setMax(maxThreshold - minThreshold);
        thresholdSeekBar.setProgress(defaultThreshold - minThreshold);
        alphaSeekBar.setMax(200);
        alphaSeekBar.setProgress(ALPHA_DEFAULT);
        thresholdSeekBar.setOnSeekBarChangeListener(new ProgressApplyListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new BlendPreviewListener(this));
        progressBar.setVisibility(View.GONE);
        // config.bitmap must be set before this screen starts. Its size fixes sourcePixels and
        // every threshold result.
        originalBitmap = config.bitmap;
        sourceBitmap = originalBitmap;
        // One int per pixel is held for the life of the screen. A 1000 by 800 photo gives 800,000
        // ints, about 3.2 MB.
        sourcePixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        sourceBitmap.getPixels(sourcePixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        selectedImage.setImageBitmap(sourceBitmap);
        // The banner frame starts hidden, and adHandler is passed to AdLoadListener to report back
        // on.
        adBarFrame.setVisibility(View.GONE);
        adHandler = new Handler(new ShowViewHandler(this));

        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AdLoadListener(this, adHandler));
        adBarFrame.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
        // The network check runs once, at creation.
        if (!config.isNetworkConnected(getApplicationContext())) {
            internetText.setVisibility(View.VISIBLE);
        }
    }

    // ────────────────────────────────────────────────────────────────────
    // Rendering
    // ────────────────────────────────────────────────────────────────────

    final void updatePreview(Bitmap bitmap) {
        // normalMode picks the branch. Both branches end with backgroundBitmap and
        // foregroundBitmap matching the preview, though in threshold mode this happens only once
        // the task posts its result.
        if (normalMode) {
            backgroundImage.setImageBitmap(originalBitmap);
            // Paint alpha is the slider progress plus 40, so 0..200 becomes 40..240 and the
            // overlay is never fully transparent or fully opaque.
            Bitmap faded = applyAlpha(bitmap, alphaSeekBar.getProgress() + 40);
            selectedImage.setImageBitmap(faded);
            thresholdSeekBar.setVisibility(View.GONE);
            alphaSeekBar.setVisibility(View.VISIBLE);
            backgroundBitmap = originalBitmap;
            foregroundBitmap = faded;
            return;
        }
        // The overlay is stretched, without filtering, to the photo's exact size, so it lines up
        // pixel for pixel under the threshold result.
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
        backgroundImage.setImageBitmap(scaledBitmap);
        thresholdSeekBar.setVisibility(View.VISIBLE);
        alphaSeekBar.setVisibility(View.GONE);
        // Every call starts a new task. The stored layers keep their previous values until that
        // task finishes.
        new ThresholdBlendTask().execute();
    }

    /**
     * Precondition: pixels holds width*height ARGB values of bitmap in row order. cutoff is
     * compared against a gray level in 0..254.
     */
    public static Bitmap thresholdBitmap(int[] pixels, Bitmap bitmap, int cutoff, boolean invert, int highlightColor) {
        int[] output  = new int[pixels.length];
        // Only the RGB parts of highlightColor are used. Highlighted pixels are always written
        // fully opaque.
        int red      = Color.red(highlightColor);
        int green    = Color.green(highlightColor);
        int blue     = Color.blue(highlightColor);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            double redIntensity   = Color.red(pixel);
            double greenIntensity = Color.green(pixel);
            double blueIntensity  = Color.blue(pixel);
            // Luma weights are 0.2989, 0.587 and 0.114, and the sum is truncated. A pixel of (200,
            // 100, 50) gives 59.78 + 58.7 + 5.7 = 124.18, so gray is 124. Pure white reaches only
            // 254, because the weights sum to 0.9999.
            int gray = (int) (blueIntensity * 0.114d + (greenIntensity * 0.587d + redIntensity * 0.2989d));

            // Without invert, pixels brighter than cutoff take the highlight and the rest become
            // transparent; invert swaps the two. With cutoff 70, the gray 124 pixel above is
            // highlighted, or transparent when inverted. A gray equal to the cutoff counts as
            // dark.
            if (invert) {
                output[i] = gray > cutoff
                        ? Color.argb(0, 0, 0, 0)
                        : Color.argb(255, red, green, blue);
            } else {
                output[i] = gray > cutoff
                        ? Color.argb(255, red, green, blue)
                        : Color.argb(0, 0, 0, 0);
            }
        }
        // All pixels are written in one setPixels call, with a stride equal to the width.
        result.setPixels(output, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    public Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        // Always ARGB_8888, so the faded result keeps an alpha channel whatever the input's
        // config.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Fills the canvas with fully transparent black, so only the drawn bitmap contributes.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        // Paint alpha scales each source pixel's alpha. At 130, an opaque pixel ends with alpha
        // 130, about 51 percent.
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return result;
    }

    final void showAdIfDue() {
        // The counter lives on the AdManager instance from getInstance. With adInterval 3, calls 1
        // to 3 only count up, and the 4th resets the counter to 0 and asks for an ad.
        config.adCounter++;
        if (config.adCounter > config.adInterval) {
            config.adCounter = 0;
            config.maybeShowAd(this, false);
        }
    }

    static boolean isWhatsappInstalled(CopyOfMainActivity activity) {
        PackageManager packageManager = activity.getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when no package by that name is
            // installed, which turns the result to false. Its return value is not needed.
            installed = true;
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * As an inner class it reads and writes the activity's fields directly. The pixel pass runs
     * off the UI thread in doInBackground, and the views and stored layers are touched only in
     * onPostExecute on the UI thread.
     */
    class ThresholdBlendTask extends AsyncTask<String, Integer, Object> {
        @Override
        protected Object doInBackground(String[] params) {
            // thresholdValue and invertMode are read when the pass starts, so changes made while
            // it runs apply only to a later task.
            resultBitmap = CopyOfMainActivity.thresholdBitmap(sourcePixels, sourceBitmap, thresholdValue, invertMode, tintColor);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A result that ends after a switch to normal mode must not replace that preview.
            if (normalMode) {
                return;
            }
            // The scaled overlay set by updatePreview becomes the background for saving, and the
            // fresh threshold result becomes the foreground.
            selectedImage.setImageBitmap(resultBitmap);
            backgroundBitmap = scaledBitmap;
            foregroundBitmap = resultBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
