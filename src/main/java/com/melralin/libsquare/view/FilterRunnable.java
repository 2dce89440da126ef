/*
 * Runs on a worker thread and passes the task's source bitmap through up to three optional stages
 * in order: filter, effect, then border. Each stage reads the previous stage's output from the
 * task's resultBitmap. An intermediate bitmap is recycled once a later stage replaces it, but the
 * source is never recycled here because the caller owns it. On every path, including failure, a
 * FilterResultRunnable is posted to the task's handler.
 */
package com.melralin.libsquare.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.melralin.lib.border.BorderComposer;
import com.melralin.lib.border.BorderImage;
import com.melralin.lib.border.TBorderRes;

class FilterRunnable implements Runnable {
    final SquareFilterTask owner;

    FilterRunnable(final SquareFilterTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Starting from the source means a null source, or a task with no stages set, reports
            // the source itself.
            this.owner.resultBitmap = this.owner.sourceBitmap;
            if (this.owner.sourceBitmap == null) {
                this.owner.handler.post(new FilterResultRunnable(this));
                return;
            }
            if (this.owner.filterRes != null) {
                final org.aurona.instafilter.res.FilterRes filter = (org.aurona.instafilter.res.FilterRes) this.owner.filterRes;
                this.owner.resultBitmap = org.aurona.instafilter.FilterProcessor.process(this.owner.context, this.owner.sourceBitmap, filter.getFilterType());
            }
            if (this.owner.effectRes != null) {
                final com.melralin.libfuncview.effect.res.EffectRes effect = (com.melralin.libfuncview.effect.res.EffectRes) this.owner.effectRes;
                final Bitmap effected = org.aurona.instafilter.FilterProcessor.process(this.owner.context, this.owner.resultBitmap, effect.getFilterType());
                // The old intermediate is freed only if it is neither the caller's source nor the
                // exact bitmap the effect returned, since that one is still in use.
                if (this.owner.resultBitmap != this.owner.sourceBitmap && this.owner.resultBitmap != effected) {
                    this.owner.resultBitmap.recycle();
                }
                this.owner.resultBitmap = effected;
            }
            if (this.owner.borderRes != null) {
                final TBorderRes tBorderRes = (TBorderRes) this.owner.borderRes;
                if (tBorderRes.getName() != "b00") {
                    // The border is built at the source's dimensions, and its four insets give the
                    // frame's thickness on each side.
                    final BorderImage buildBorder = BorderComposer.buildBorder(this.owner.context, this.owner.sourceBitmap.getWidth(), this.owner.sourceBitmap.getHeight(), tBorderRes);
                    final int left = buildBorder.getLeft();
                    final int right = buildBorder.getRight();
                    final int top = buildBorder.getTop();
                    final int bottom = buildBorder.getBottom();
                    // This is the image area inside the frame. For a 1000x800 source with left,
                    // top, right and bottom insets of 50, 40, 50 and 40, it is (50,40)-(950,760).
                    final Rect rect = new Rect(left, top, this.owner.sourceBitmap.getWidth() - right, this.owner.sourceBitmap.getHeight() - bottom);
                    final Bitmap bitmap = buildBorder.getBitmap();
                    final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, this.owner.sourceBitmap.getWidth(), this.owner.sourceBitmap.getHeight(), false);
                    bitmap.recycle();
                    // The current result is stretched into that inner rect on the border bitmap
                    // using the task's DST_ATOP paint.
                    new Canvas(scaledBitmap).drawBitmap(this.owner.resultBitmap, (Rect) null, rect, this.owner.paint);
                    if (this.owner.resultBitmap != this.owner.sourceBitmap) {
                        this.owner.resultBitmap.recycle();
                    }
                    this.owner.resultBitmap = scaledBitmap;
                }
            }
            this.owner.handler.post(new FilterResultRunnable(this));
        } catch (Exception ex) {
            // A stage's intermediate result is freed, and the source goes to the listener on the
            // task's thread.
            if (this.owner.resultBitmap != null && this.owner.resultBitmap != this.owner.sourceBitmap) {
                this.owner.resultBitmap.recycle();
            }
            this.owner.resultBitmap = this.owner.sourceBitmap;
            this.owner.handler.post(new FilterResultRunnable(this));
        }
    }
}
