/*
 * Loads the bundled key.json asset, splits its text on the literal separator "UTF-8", and stores
 * each piece, run through PicArtApplication.decode, in the shared AdManager's urlParts.
 */
package gpuimage.util;

import android.content.Context;

import com.selnedex.photoblendeffect.AdManager;

import java.io.IOException;
import java.io.InputStream;

public class KeyLoader {
    public static String[] keys;
    static AdManager config = AdManager.getInstance();

    public static void loadKeys(Context context) {
        try {
            InputStream is = context.getAssets().open("key.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            keys = new String(buffer, "UTF-8").split("UTF-8");
            config.urlParts = new String[keys.length];
            // Each entry of the asset is stored encoded and decoded here
            for (int id = 0; id < keys.length; id++) {
                config.urlParts[id] = PicArtApplication.decode(keys[id]);
            }
        } catch (IOException ex) {
            // If the asset is missing or unreadable, the error is only logged and keys and
            // urlParts keep their earlier values.
            ex.printStackTrace();
        }
    }
}
