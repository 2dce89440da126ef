package org.aurona.lib.media;

import android.net.Uri;

/**
 * An entry of the media store: a picture file, or the camera tile in front of a folder's pictures.
 */
public class MediaItemRes {
    private Uri uri;
    private boolean cameraItem;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isCameraItem() {
        return cameraItem;
    }

    public void setCameraItem(boolean cameraItem) {
        this.cameraItem = cameraItem;
    }
}
