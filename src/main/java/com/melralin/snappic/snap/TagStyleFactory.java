package com.melralin.snappic.snap;

import android.content.Context;

import org.aurona.lib.resource.WBRes;

/**
 * Makes a tag's own style from one of the manager's styles.
 */
public class TagStyleFactory {

	public static TagStyle create(WBRes styleRes, Context context) {
		TagStyle source = (TagStyle) styleRes;
		TagStyle style = new TagStyle();
		style.setContext(context);
		style.setName(source.getName());
		style.setImageFileName(source.getImageFileName());
		style.textColor = source.textColor;
		style.backgroundColor = source.backgroundColor;
		return style;
	}
}
