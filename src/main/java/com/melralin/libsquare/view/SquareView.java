package com.melralin.libsquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melralin.libsquare.SquareConfig;
import com.melralin.libsquare.res.ShapeRes;

import org.aurona.instatextview.textview.ShowTextStickerView;
import org.aurona.lib.filter.listener.OnFilterFinishedListener;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.stickers.view.StickerCanvasView;

/**
 * Shows a picture with its filter and stickers. In edit mode the view has the picture's shape; in
 * square mode the picture sits on a square background (a colour, a picture, a gradient or a
 * blurred copy) at a scale and a side, optionally cut by a shape.
 */
public class SquareView extends FrameLayout {

    public interface OnGetResultBitmapListener {
        void onGetResultBitmap(Bitmap bitmap);
    }

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public interface OnBitmapListener {
        void onBitmapCreated(Bitmap bitmap);
    }

    protected interface OnResultListener {
        void onResult(Bitmap bitmap);
    }

    /** Draws the picture, or in square mode the whole square, at any size. */
    protected class SquareLayer {
        public Bitmap createBitmap(int width, int height) {
            Bitmap picture = filteredBitmap != null ? filteredBitmap : originalBitmap;
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (picture == null) {
                return out;
            }
            Canvas canvas = new Canvas(out);
            canvas.setDrawFilter(drawFilter);
            if (!editMode && squareBitmap != null) {
                canvas.drawBitmap(squareBitmap, null, new Rect(0, 0, width, height), null);
                canvas.drawBitmap(picture, null, placePicture(picture, width, height), null);
            } else {
                canvas.drawBitmap(picture, null, new Rect(0, 0, width, height), null);
            }
            return out;
        }
    }

    protected DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Drawable backgroundDrawable;
    protected SquareLayer squareLayer = new SquareLayer();
    protected StickerCanvasView snapLayer;
    protected OnResultListener resultListener;

    FilterImageView filterImageView;
    ImageView squareImageView;
    Bitmap originalBitmap;
    Bitmap filteredBitmap;
    Bitmap srcBitmap;
    Bitmap composedBitmap;
    Bitmap squareBitmap;
    Bitmap backgroundBitmap;
    Canvas squareCanvas;
    int backgroundColor = 0xFFFFFFFF;
    /** 1 colour, 2 picture, 3 gradient, 4 a bitmap such as a blurred copy; 0 the picture itself. */
    int backgroundMode = 1;
    WBRes backgroundImageRes;
    Drawable gradientDrawable;
    int squareSize = 1024;
    ShapeRes shapeRes;
    private boolean editMode = true;
    private float pictureScale = 1f;
    private int pictureGravity = Gravity.CENTER;

    public SquareView(Context context) {
        this(context, null);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        squareImageView = new ImageView(context);
        squareImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(squareImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        filterImageView = new FilterImageView(context);
        addView(filterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        snapLayer = new StickerCanvasView(context);
        addView(snapLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** An ImageView whose picture can be swapped while the view keeps its place and size. */
    static class FilterImageView extends ImageView {
        FilterImageView(Context context) {
            super(context);
        }

        void setImageBitmapWithStatKeep(Bitmap bitmap) {
            setImageBitmap(bitmap);
        }

        void refresh() {
            invalidate();
        }
    }

    public void setOnGetResultBitmapListener(final OnGetResultBitmapListener listener) {
        resultListener = listener::onGetResultBitmap;
    }

    public void setOnBitmapListener(final OnBitmapListener listener) {
        resultListener = listener::onBitmapCreated;
    }

    /** Edit mode shows the picture alone; square mode composes the square. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        SquareConfig.squareMode = !editMode;
        filterImageView.setScaleType(editMode ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        squareImageView.setVisibility(editMode ? GONE : VISIBLE);
        compose();
    }

    public StickerCanvasView getStickerCanvasView() {
        return snapLayer;
    }

    /** The text view draws on this view's sticker canvas, which it has been given already. */
    public void addTextStickerView(ShowTextStickerView view) {
        view.setStickerCanvasView(snapLayer);
    }

    public void setPictureImage(Bitmap bitmap) {
        originalBitmap = bitmap;
        srcBitmap = bitmap;
        filteredBitmap = null;
        filterImageView.setImageBitmapWithStatKeep(bitmap);
        compose();
    }

    /** Shows the picture through the filter; the listener hears when it is shown. */
    public void setFilter(WBRes filterRes, OnFilterFinishedListener listener) {
        SquareFilterTask.apply(getContext(), originalBitmap, filterRes, null, null, new FilteredBitmapListener(this, listener));
    }

    /** Puts a frame around the picture through the filter chain. */
    public void setBorder(WBRes borderRes, OnFilterFinishedListener listener) {
        SquareFilterTask.apply(getContext(), originalBitmap, null, null, borderRes, new FilteredBitmapListener(this, listener));
    }

    /** The side of the square picture that the result has. */
    public void setSize(int size) {
        squareSize = size;
        composedBitmap = null;
        squareCanvas = null;
        compose();
    }

    public void setPictureScale(float scale) {
        pictureScale = scale;
        applyPlacement();
    }

    public void setPictureGravity(int gravity) {
        pictureGravity = gravity;
        applyPlacement();
    }

    public void setBackgroundColorRes(int color) {
        backgroundColor = color;
        backgroundMode = 1;
        compose();
    }

    public void setBackgroundImageRes(WBRes res) {
        backgroundImageRes = res;
        backgroundMode = 2;
        compose();
    }

    public void setBackgroundGradient(Drawable gradient) {
        gradientDrawable = gradient;
        backgroundMode = 3;
        compose();
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        backgroundMode = 4;
        compose();
    }

    public int getSquareSize() {
        return squareSize;
    }

    /** The picture the background is made of in mode 4, or null in the other modes. */
    public Bitmap getBackgroundBitmap() {
        return backgroundMode == 4 ? backgroundBitmap : null;
    }

    public void setShape(ShapeRes shape) {
        shapeRes = shape;
        compose();
    }

    /** Composes the square background with its shape, then shows it. */
    void compose() {
        if (editMode || srcBitmap == null) {
            return;
        }
        SquareLayerDrawer drawer = new SquareLayerDrawer(this, squareSize, new ViewBitmapUpdater(this));
        if (shapeRes != null) {
            shapeRes.getImageBitmap(getContext(), drawer);
        } else {
            drawer.onImageLoaded(null);
        }
        applyPlacement();
    }

    private void applyPlacement() {
        if (editMode || srcBitmap == null || getWidth() == 0) {
            return;
        }
        Rect place = placePicture(srcBitmap, getWidth(), getHeight());
        LayoutParams params = new LayoutParams(place.width(), place.height());
        params.leftMargin = place.left;
        params.topMargin = place.top;
        filterImageView.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyPlacement();
    }

    /** Where the picture goes in a width x height square: fitted, scaled, then to its side. */
    Rect placePicture(Bitmap picture, int width, int height) {
        float fit = Math.min((float) width / picture.getWidth(), (float) height / picture.getHeight()) * pictureScale;
        int w = Math.round(picture.getWidth() * fit);
        int h = Math.round(picture.getHeight() * fit);
        int left = pictureGravity == Gravity.LEFT ? 0 : pictureGravity == Gravity.RIGHT ? width - w : (width - w) / 2;
        int top = pictureGravity == Gravity.TOP ? 0 : pictureGravity == Gravity.BOTTOM ? height - h : (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    /** The picture scaled to fill the square, cut to the square from its middle. */
    Bitmap scaleToSquare(Bitmap bitmap, int size) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    /** The picture as shown, with its stickers, at the size of the given bitmap. */
    public Bitmap getResultBitmap(Bitmap input) {
        return renderWithSticker(input);
    }

    public Bitmap renderWithSticker(Bitmap input) {
        Bitmap result = squareLayer.createBitmap(input.getWidth(), input.getHeight());
        Bitmap stickers = snapLayer.getResultBitmap();
        new Canvas(result).drawBitmap(stickers, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /** Renders the square at maxSize and hands it to the result listener. */
    public void createOutput(int maxSize) {
        Bitmap result = squareLayer.createBitmap(maxSize, maxSize);
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }
}
