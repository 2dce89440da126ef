/*
 * Builds the fixed set of tag styles once per process and hands them out by index. BACKGROUNDS,
 * TEXTS and IMAGES are parallel arrays: entry i of each becomes style i, named "tag" plus i, so
 * all three arrays must keep the same length.
 */
package com.melralin.snappic.snap;

import android.content.Context;

import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag styles the tag bar offers.
 */
public class TagStyleManager {
	private static final int[] BACKGROUNDS = {0x88000000, 0xCCE91E63, 0xCC2196F3, 0xCCFFFFFF};
	private static final int[] TEXTS = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000};
	private static final String[] IMAGES = {null, "tag/heart.png", "tag/star.png", null};
	/**
	 * Created lazily under the class lock in getInstance and never cleared, so the first caller
	 * decides its contents; it holds the application context, not the caller's.
	 */
	private static TagStyleManager instance;
	final List<TagStyle> styles = new ArrayList<TagStyle>();

	private TagStyleManager(Context context) {
		for (int i = 0; i < BACKGROUNDS.length; i++) {
			TagStyle style = new TagStyle();
			style.setContext(context);
			style.setName("tag" + i);
			style.setImageFileName(IMAGES[i]);
			style.backgroundColor = BACKGROUNDS[i];
			style.textColor = TEXTS[i];
			styles.add(style);
		}
	}

	public static synchronized TagStyleManager getInstance(Context context) {
		if (instance == null) {
			instance = new TagStyleManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * An index outside 0..3 throws IndexOutOfBoundsException. The returned style is the shared
	 * instance, so changing it changes every later lookup.
	 */
	public WBRes getStyleRes(int index) {
		return styles.get(index);
	}
}
