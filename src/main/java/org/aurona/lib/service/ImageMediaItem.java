package org.aurona.lib.service;

import org.aurona.lib.media.MediaItemRes;

/**
 * A picture of the media store.
 */
public class ImageMediaItem extends MediaItemRes {
}
