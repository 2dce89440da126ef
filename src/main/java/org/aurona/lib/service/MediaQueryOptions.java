package org.aurona.lib.service;

import android.provider.MediaStore;

/**
 * How the media store is asked: newest pictures first.
 */
public class MediaQueryOptions {
    String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
}
