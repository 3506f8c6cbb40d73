/*
 * Receives the end of a media scan and only logs the scanned path and the content URI reported for
 * it, under the MediaScan tag.
 */
package listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("MediaScan", "Scanned " + path + " as " + uri);
    }
}
