/*
 * Hands the saved image to WhatsApp through a Set As chooser, after checking that the app is
 * installed. The file's MIME type is looked up from its extension. The not-installed case and any
 * exception while building or starting the intent both end in the same short toast.
 */
package com.selnedex.photoblendeffect;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

class WhatsAppShareClickListener implements View.OnClickListener {
    final CopyOfMainActivity activity;

    WhatsAppShareClickListener(CopyOfMainActivity copyOfMainActivity) {
        this.activity = copyOfMainActivity;
    }

    public void onClick(View view) {
        if (CopyOfMainActivity.isWhatsappInstalled(this.activity)) {
            try {
                String path = this.activity.savedPath;
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                // The extension is the text after the last dot; /x/a.jpg gives jpg.
                // With no dot, the whole path is used.
                String extension = path.substring(path.lastIndexOf('.') + 1);
                // Returns null for an extension MimeTypeMap does not know, and the intent then
                // carries no type.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                intent.setDataAndType(Uri.parse("file:///" + path), mimeType);
                intent.putExtra("mimeType", mimeType);
                // Setting the package limits delivery of this intent to WhatsApp alone.
                intent.setPackage("com.whatsapp");
                // Lets the receiver read the data URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.activity.startActivity(Intent.createChooser(intent, "Set As"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity.getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
