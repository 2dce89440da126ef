package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;

import com.melralin.libfuncview.res.GroupRes;

/**
 * A group of stickers in the settings list.
 */
public class StickerGroupRes extends GroupRes {

	public StickerGroupRes(Context context) {
		super(context);
	}
}
