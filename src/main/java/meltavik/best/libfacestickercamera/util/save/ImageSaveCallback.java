/*
 * Receives the outcome of an image save: the new file's path and Uri, or the exception.
 */
package meltavik.best.libfacestickercamera.util.save;

import android.net.Uri;

public interface ImageSaveCallback {
    void onImageSaved(String path, Uri uri);

    void onSaveError(Exception e);

    void onSaveProgress(int progress);
}
