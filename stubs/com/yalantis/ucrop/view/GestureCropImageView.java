// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the members the crop
// tool calls, cropping and rotating for real with Matrix and Canvas.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The picture to crop with its crop frame: the largest centred frame of the chosen aspect ratio, or
 * a part of it that a free crop drew. When the picture is turned, it is enlarged just enough to
 * cover the largest frame.
 */
public class GestureCropImageView extends TransformImageView {
    private final Paint shade = new Paint();
    private float targetAspectRatio;
    private RectF freeFrame;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        setScaleType(ScaleType.MATRIX);
    }

    /** Width over height of the frame; 0 keeps the picture's own. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        freeFrame = null;
        invalidate();
    }

    public void cancelAllAnimations() {
    }

    /** Enlarges the picture so that, turned by the current angle, it covers the frame. */
    public void setImageToWrapCropBounds() {
        if (source == null) {
            return;
        }
        float[] crop = cropSize();
        double a = Math.toRadians(Math.abs(angle));
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        scale = Math.max((crop[0] * cos + crop[1] * sin) / source.getWidth(),
                (crop[0] * sin + crop[1] * cos) / source.getHeight());
        invalidate();
        listener.onScale(scale);
    }

    /** The frame's size in picture pixels. */
    private float[] cropSize() {
        float w = source.getWidth();
        float h = source.getHeight();
        if (targetAspectRatio > 0) {
            if (w / h > targetAspectRatio) {
                w = h * targetAspectRatio;
            } else {
                h = w / targetAspectRatio;
            }
        }
        return new float[]{w, h};
    }

    /** View pixels per picture pixel of the frame, which fills 90% of the view. */
    private float unit() {
        float[] crop = cropSize();
        return getWidth() == 0 ? 1f : Math.min(getWidth() / crop[0], getHeight() / crop[1]) * 0.9f;
    }

    /** The largest frame of the ratio, centred in the view, in view pixels. */
    private RectF fullFrame() {
        float[] crop = cropSize();
        float unit = unit();
        RectF frame = new RectF(0, 0, crop[0] * unit, crop[1] * unit);
        frame.offset((getWidth() - frame.width()) / 2, (getHeight() - frame.height()) / 2);
        return frame;
    }

    /** The crop frame in view pixels: the one a free crop drew, or the full frame. */
    public RectF getCropFrame() {
        return new RectF(freeFrame != null ? freeFrame : fullFrame());
    }

    /** A free crop's frame in view pixels, kept inside the full frame. */
    public void setCropFrame(RectF frame) {
        freeFrame = new RectF(frame);
        if (!freeFrame.intersect(fullFrame())) {
            freeFrame = null;
        }
        invalidate();
    }

    /** Draws the picture turned and enlarged about the middle of the view. */
    private void drawPicture(Canvas canvas, float unit) {
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.rotate(angle);
        canvas.scale(scale * unit, scale * unit);
        canvas.drawBitmap(source, -source.getWidth() / 2f, -source.getHeight() / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        float unit = unit();
        RectF frame = getCropFrame();
        Bitmap result = Bitmap.createBitmap(Math.round(frame.width() / unit), Math.round(frame.height() / unit), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(1 / unit, 1 / unit);
        canvas.translate(-frame.left, -frame.top);
        drawPicture(canvas, unit);
        try (OutputStream out = new FileOutputStream(outputUri.getPath())) {
            result.compress(format, quality, out);
        } catch (IOException e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(Uri.fromFile(new java.io.File(outputUri.getPath())), 0, 0, result.getWidth(), result.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || getWidth() == 0) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        drawPicture(canvas, unit());
        RectF frame = getCropFrame();
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
    }
}
