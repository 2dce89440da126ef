package com.melralin.snappic.snap;

import org.aurona.lib.resource.WBImageRes;

/**
 * How a tag looks: its text and background colours and an optional picture beside the text.
 */
public class TagStyle extends WBImageRes {
	int textColor;
	int backgroundColor;
}
