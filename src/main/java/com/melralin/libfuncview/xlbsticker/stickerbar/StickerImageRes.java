package com.melralin.libfuncview.xlbsticker.stickerbar;

import org.aurona.lib.resource.WBImageRes;

/**
 * One sticker of a sticker group.
 */
public class StickerImageRes extends WBImageRes {
}
