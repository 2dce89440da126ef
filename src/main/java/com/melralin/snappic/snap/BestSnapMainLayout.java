/*
 * One tag band: a centred horizontal row tinted with the style's background colour. It holds the
 * style's picture, if there is one, followed by the text in the style's text colour. The
 * constructor also keeps the style, colour and picture size in public fields. topMargin is left
 * for the drag view to keep in step with the band's position.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tag on the photo: a band across it with the text and the style's picture.
 */
public class BestSnapMainLayout extends LinearLayout {
	public TextView textView;
	public int topMargin;
	public int imageHeight;
	public int backgroundColor;
	public boolean hasImage;
	public TagStyle tagStyle;

	public BestSnapMainLayout(Context context, CharSequence text, TagStyle style, int imageHeight) {
		super(context);
		setGravity(Gravity.CENTER);
		this.tagStyle = style;
		this.backgroundColor = style.backgroundColor;
		this.imageHeight = imageHeight;
		setBackgroundColor(backgroundColor);
		Bitmap image = style.getLocalImageBitmap();
		// The picture view is added only when the style yields a local bitmap, and then it comes
		// before the text.
		hasImage = image != null;
		if (hasImage) {
			ImageView imageView = new ImageView(context);
			imageView.setImageBitmap(image);
			// The picture is a square imageHeight pixels on a side. The drag view passes a
			// twentieth of its height, so a 1000-pixel view gives 50 by 50.
			addView(imageView, new LayoutParams(imageHeight, imageHeight));
		}
		textView = new TextView(context);
		textView.setText(text);
		textView.setTextColor(style.textColor);
		// setTextSize with one argument reads 18 as scaled pixels.
		textView.setTextSize(18);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
}
