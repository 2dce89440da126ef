/*
 * Keeps stickers and their matrices in two parallel lists and draws them in order, so later ones
 * lie on top. A touch-down picks the topmost sticker under the finger, and each move then
 * translates its matrix; selected holds its index or -1.
 */
package org.aurona.lib.stickers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.aurona.lib.stickers.model.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over a photo; a sticker is dragged with one finger.
 */
public class StickerCanvasView extends View {
    /**
     * Index i of stickers and of matrices belongs to one sticker; every add and remove changes
     * both lists at the same index.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int selected = -1;
    private float lastX;
    private float lastY;

    public StickerCanvasView(Context context) {
        super(context);
    }

    /** Places a sticker scaled by scale, then moved by move, then transformed by matrix. */
    public void addSticker(Sticker sticker, Matrix matrix, Matrix move, Matrix scale) {
        // Scale applies first, then move, then matrix: with scale 2 and move (10, 0), the point
        // (5, 5) goes to (20, 10) before matrix acts.
        Matrix total = new Matrix(scale);
        total.postConcat(move);
        total.postConcat(matrix);
        stickers.add(sticker);
        matrices.add(total);
        selected = stickers.size() - 1;
    }

    public void updateStickers() {
        invalidate();
    }

    public void refreshCanvas() {
        invalidate();
    }

    public void removeSelectedSticker() {
        if (selected >= 0) {
            stickers.remove(selected);
            matrices.remove(selected);
            selected = -1;
            invalidate();
        }
    }

    /** Takes every sticker off the canvas. */
    public void resetCanvasSize() {
        stickers.clear();
        matrices.clear();
        selected = -1;
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /** The stickers alone, on a transparent picture of the view's size. */
    public Bitmap getResultBitmap() {
        // Each side is at least 1, since a bitmap of zero size cannot be created before the view
        // is laid out.
        Bitmap result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i).getBitmap(), matrices.get(i), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selected = -1;
            // Searching from the end finds the topmost sticker first. The mapped rect is the
            // axis-aligned box around the transformed sticker, so on a rotated sticker the empty
            // corners of that box also count as hits.
            for (int i = stickers.size() - 1; i >= 0 && selected < 0; i--) {
                RectF bounds = new RectF(0, 0, stickers.get(i).getWidth(), stickers.get(i).getHeight());
                matrices.get(i).mapRect(bounds);
                if (bounds.contains(event.getX(), event.getY())) {
                    selected = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && selected >= 0) {
            matrices.get(selected).postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // The last point is updated on every event, so the first move's delta is measured from the
        // touch-down.
        lastX = event.getX();
        lastY = event.getY();
        // Returning false on a down that hits nothing means this view gets no further events of
        // that gesture.
        return selected >= 0;
    }
}
