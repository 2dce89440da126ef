/*
 * Image view that draws bitmaps with rounded corners. setImageBitmap wraps the bitmap in a
 * RoundedBitmapDrawable with the current radius. The radius comes from the cornerRadius layout
 * attribute, 0 if that is absent, or from setCornerRadius.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mirino.libstickercollage.R;

public class RoundedCornerImageView extends AppCompatImageView {
    private float cornerRadius;

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    /**
     * The radius is in pixels and takes effect at the next setImageBitmap call; drawables set any
     * other way are not rounded here.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        postInvalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        final RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(this.getResources(), bm);
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        this.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * Delegates to the three-argument constructor with no default style, so the attribute reading
     * happens there alone.
     */
    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundedCornerImageView, defStyle, 0);
        cornerRadius = typedArray.getDimension(
                R.styleable.RoundedCornerImageView_cornerRadius, 0f);
        // Returns the typed array to the framework for reuse; it must not be read after this.
        typedArray.recycle();
    }
}
