/*
 * Makes a grey copy of the picture once, then paints on a mutable copy of that grey bitmap. Each
 * touch event maps the finger into bitmap coordinates through the inverse of the image matrix. It
 * then draws a filled circle textured with either the colour or the grey bitmap, so the painted
 * area shows that bitmap's own pixels in place. reset starts over from a fresh grey copy, and
 * getResult returns the bitmap being painted.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Colour splash: the picture turns grey, and painting brings its colour back (or, in the grey
 * style, turns it grey again). The brush grows with the splash mode.
 */
class SplashView extends ImageView {
    private final Bitmap colour;
    private final Bitmap grey;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap result;
    private int splashMode = 1;
    private int styleMode;

    SplashView(Context context, Bitmap picture) {
        super(context);
        colour = picture;
        // The grey bitmap is drawn once here and never changed afterwards, so it can serve as the
        // shader source for every stroke and every reset.
        grey = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix desaturate = new ColorMatrix();
        desaturate.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(desaturate));
        new Canvas(grey).drawBitmap(picture, 0, 0, paint);
        setScaleType(ScaleType.FIT_CENTER);
        reset();
    }

    /** Grey all over again. */
    void reset() {
        // A fresh mutable copy each time, so painting never alters grey and a reset really throws
        // away all strokes.
        result = grey.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(result);
    }

    void setSplashMode(int mode) {
        splashMode = mode;
    }

    void setStyleMode(int mode) {
        styleMode = mode;
    }

    Bitmap getResult() {
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        // Touch coordinates include the padding. Subtracting it first puts the point in the space
        // the image matrix maps from.
        float[] at = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(at);
        // With no shader matrix, shader pixels line up one to one with result, which has the same
        // size. The circle therefore copies the source pixels beneath it. styleMode 0 paints
        // colour, and any other value paints grey.
        brush.setShader(new BitmapShader(styleMode == 0 ? colour : grey, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius grows linearly with the mode. For a 1200×900 picture it is 1200 / 60 = 20
        // pixels times (mode + 1), so 40 at the starting mode 1 and 120 at mode 5.
        float radius = Math.max(result.getWidth(), result.getHeight()) / 60f * (splashMode + 1);
        new Canvas(result).drawCircle(at[0], at[1], radius, brush);
        invalidate();
        // Every event, including down, move and up, paints one circle. Returning true keeps the
        // rest of the gesture coming to this view.
        return true;
    }
}
