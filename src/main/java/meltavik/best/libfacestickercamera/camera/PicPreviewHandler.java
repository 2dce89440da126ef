/*
 * Runs preview actions on the handler's thread, chosen by message.what. Message 1 saves: a photo
 * is written as a JPEG to DCIM in the background, while a video file is scanned and the activity
 * leaves for home. Messages 2 and 3 show previewBitmap, and message 4 sets up video playback.
 * Other codes are ignored.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import meltavik.best.libfacestickercamera.save.ImageSaver2;

import java.io.File;

import org.aurona.lib.bitmap.output.save.SaveDIR;

class PicPreviewHandler extends Handler {
    final StickerPreviewActivity activity;

    PicPreviewHandler(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // With no video path, the JPEG save runs through ImageSaver2 and the activity stays
            // open. SaveCompleteCallback marks it saved when the save finishes.
            if (this.activity.videoPath == null) {
                ImageSaver2.save(this.activity.getApplicationContext(), this.activity.previewBitmap, SaveDIR.DCIM, Bitmap.CompressFormat.JPEG, new SaveCompleteCallback(this));
                return;
            }
            this.activity.saved = true;
            if (this.activity.videoPath != null) {
                File file = new File(this.activity.videoPath);
                // saved is already true, but a missing file returns here, so the activity neither
                // broadcasts nor leaves.
                if (!file.exists()) {
                    return;
                }
                Uri fromFile = Uri.fromFile(file);
                // The scan broadcast makes the media store pick up the new video file.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fromFile);
                this.activity.sendBroadcast(intent);
            }
            Intent homeIntent = new Intent(this.activity, this.activity.getHomeClass());
            // Together with overridePendingTransition(0, 0), no transition plays.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.activity.startActivity(homeIntent);
            this.activity.overridePendingTransition(0, 0);
            this.activity.onPreviewShown();
            this.activity.finish();
        } else if (message.what == 2) {
            // Message 2 shows the bitmap even when it is null, which clears the image; message 3
            // skips a null bitmap.
            Bitmap bitmap = this.activity.previewBitmap;
            this.activity.previewImage.setImageBitmap(bitmap);
        } else if (message.what == 3) {
            if (this.activity.previewBitmap != null) {
                this.activity.previewImage.setImageBitmap(this.activity.previewBitmap);
            }
        } else if (message.what == 4) {
            this.activity.setupVideo();
        }
    }
}
