/*
 * Holds one process-wide AppConfig, created on the first getInstance call. Screens and helpers
 * read and write its public fields directly, with no locking. StartupChecker fills the ad fields,
 * the crop screen sets defaultBitmap, BannerAds sets adSize, and scaleText reads screenWidth.
 */
package helpers;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.selnedex.photoblendeffect.R;

import java.io.File;

/**
 * Settings shared by the newer screens: screen size, typeface, the picture being edited, the
 * blend overlays and the ad settings from the startup server.
 */
public class AppConfig {
    private static AppConfig instance;

    /**
     * The 720x1280 reference until SplashActivity reads the real screen.
     */
    public int screenWidth = 720, screenHeight = 1280;
    public Typeface typeface;
    /**
     * The cropped picture, set by the crop screen and edited by MainActivity.
     */
    public Bitmap defaultBitmap;
    /**
     * Drawable ids of the blend overlays MainActivity lists.
     */
    public int[] items = {R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3, R.drawable.overlay_4};
    /**
     * These defaults keep ads off until StartupChecker copies the server's values in; OpenAds
     * treats the "0" id as no ad unit.
     */
    public boolean adsEnabled = false;
    public String interstitialId = "0";
    public String unityGameId = "";
    /**
     * Null until BannerAds.load sets it to the smart banner size.
     */
    public AdSize adSize;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * A new PNG path, named by the current time, in Pictures/Photo Blend, the folder the "my work"
     * grid lists; the folder is created if missing. The flag is not read.
     */
    public String createImagePath(boolean flag) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Blend");
        // Also creates any missing parent folders; a folder that already exists is left as it is.
        folder.mkdirs();
        // The name is photo_ followed by the current milliseconds and .png, so two calls in the
        // same millisecond get the same path.
        return new File(folder, "photo_" + System.currentTimeMillis() + ".png").getPath();
    }

    /**
     * Sets the text size in pixels, scaled from the 720 px reference width.
     */
    public static void scaleText(TextView view, int size) {
        // Integer maths, with the multiplication done first. For example, size 30 on a 1080 px
        // wide screen gives 30*1080/720 = 45 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * getInstance().screenWidth / 720);
    }
}
