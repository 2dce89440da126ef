/*
 * SquareView that composes its layers into a new white-filled ARGB_8888 bitmap. The layers, in
 * order, are the background drawable, the square layer, snaps drawn by a child BestDragSnapView,
 * and the snap layer stretched to fill the bitmap. createOutput sizes the bitmap so its longer
 * side equals maxSize and hands it to resultListener. renderWithSticker uses the input bitmap's
 * size and returns the result. In both, the background drawable's bounds match the output only
 * while it draws, then go back to the view size.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.melralin.libsquare.view.SquareView;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.stylesnappic.R;

public class SnapPicView extends SquareView {

    public SnapPicView(Context context) {
        super(context);
    }

    public SnapPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looked up again from R.id.drag_snap_view on every render. When no such child exists, no
     * snaps are drawn.
     */
    BestDragSnapView dragSnapView;

    @Override
    public void createOutput(int maxSize) {
        Paint currentPaint = new Paint();
        currentPaint.setAntiAlias(true);
        int currentWidth = 0;
        int currentHeight = 0;
        // The longer side becomes maxSize and the other side keeps the view's aspect ratio. For
        // example, a 1000x500 view with maxSize 1600 gives 1600x800, and a 500x1000 view gives
        // 800x1600. A square view takes the else branch.
        if (getWidth() > getHeight()) {
            float rate = (float) this.getHeight() / (float) this.getWidth();
            currentWidth = maxSize;
            currentHeight = (int) (currentWidth * rate);
        } else {
            float rate = (float) this.getWidth() / (float) this.getHeight();
            currentHeight = maxSize;
            currentWidth = (int) (currentHeight * rate);
        }

        Bitmap resultBitmap = Bitmap.createBitmap(currentWidth, currentHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(Color.WHITE);

        if (this.backgroundDrawable != null) {
            // Bounds are widened for the output and then restored, so the same drawable still
            // draws at view size on screen.
            this.backgroundDrawable.setBounds(0, 0, currentWidth, currentHeight);
            this.backgroundDrawable.draw(canvas);
            this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        }

        Bitmap squareBitmap = squareLayer.createBitmap(currentWidth,
                currentHeight);
        // The square layer bitmap is drawn at the origin and recycled right after, as the
        // composite no longer needs it.
        if (squareBitmap != null && !squareBitmap.isRecycled()) {
            canvas.drawBitmap(squareBitmap, 0, 0, null);
            squareBitmap.recycle();
            squareBitmap = null;
        }

        dragSnapView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
        if (dragSnapView != null) {
            dragSnapView.drawSnaps(canvas);
        }

        // The snap layer bitmap is scaled from its own size to cover the whole output, then
        // recycled.
        Bitmap snapBitmap = snapLayer.getResultBitmap();
        canvas.drawBitmap(snapBitmap, new Rect(0, 0, snapBitmap.getWidth(),
                snapBitmap.getHeight()), new Rect(0, 0, currentWidth,
                currentHeight), null);
        if (snapBitmap != null && !snapBitmap.isRecycled()) {
            snapBitmap.recycle();
            snapBitmap = null;
        }

        // Without a listener, the composed bitmap is not handed anywhere.
        if (resultListener != null) {
            resultListener.onResult(resultBitmap);
        }
    }

    /**
     * Only the input's width and height are used. Its pixels are never drawn: the result holds
     * just the background, the layers and the snaps at that size.
     */
    public Bitmap renderWithSticker(Bitmap input) {
        Paint currentPaint = new Paint();
        currentPaint.setAntiAlias(true);
        int currentWidth = 0;
        int currentHeight = 0;
        currentWidth = input.getWidth();
        currentHeight = input.getHeight();

        Log.d("xlb", "w:" + currentWidth + "h:" + currentHeight);
        Bitmap resultBitmap = Bitmap.createBitmap(currentWidth, currentHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(Color.WHITE);

        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, currentWidth, currentHeight);
            this.backgroundDrawable.draw(canvas);
            this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        }

        Bitmap squareBitmap =  squareLayer.createBitmap(currentWidth,
                currentHeight);
        if (squareBitmap != null && !squareBitmap.isRecycled()) {
            canvas.drawBitmap(squareBitmap, 0, 0, null);
        }

        dragSnapView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
        if (dragSnapView != null) {
            dragSnapView.drawSnaps(canvas);
        }

        Bitmap snapBitmap = snapLayer.getResultBitmap();
        canvas.drawBitmap(snapBitmap, new Rect(0, 0, snapBitmap.getWidth(),
                snapBitmap.getHeight()), new Rect(0, 0, currentWidth,
                currentHeight), null);
        if (snapBitmap != null && !snapBitmap.isRecycled()) {
            snapBitmap.recycle();
            snapBitmap = null;
        }

        return resultBitmap;

    }
}
