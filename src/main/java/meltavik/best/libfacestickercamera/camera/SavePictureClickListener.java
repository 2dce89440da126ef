/*
 * Preview save button for editing. It disables the editor button so another tap can't start a
 * second save, sets keepBitmap, and saves previewBitmap as a JPEG to DCIM. PictureSelectCallback
 * then opens the next screen.
 */
package meltavik.best.libfacestickercamera.camera;

import android.graphics.Bitmap;
import android.view.View;

import meltavik.best.libfacestickercamera.save.ImageSaver2;

import org.aurona.lib.bitmap.output.save.SaveDIR;

class SavePictureClickListener implements View.OnClickListener {
    final StickerPreviewActivity activity;

    SavePictureClickListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.editorButton.setEnabled(false);
        this.activity.keepBitmap = true;
        ImageSaver2.save(this.activity.getApplicationContext(), this.activity.previewBitmap, SaveDIR.DCIM, Bitmap.CompressFormat.JPEG, new PictureSelectCallback(this));
    }
}
