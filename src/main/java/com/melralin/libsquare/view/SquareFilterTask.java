/*
 * Holds the inputs and working state of one background filter run. setup stores the bitmap,
 * resources and listener and builds the paint used by the border stage. start then runs
 * FilterRunnable on a new thread, which writes resultBitmap and posts back through the handler.
 * setup must be called before start, and apply does both in that order.
 */
package com.melralin.libsquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;

import org.aurona.lib.filter.listener.OnPostFilteredListener;
import org.aurona.lib.resource.WBRes;

public class SquareFilterTask {
    Bitmap sourceBitmap;
    OnPostFilteredListener listener;
    Context context;
    WBRes filterRes;
    WBRes effectRes;
    WBRes borderRes;
    Paint paint;
    Bitmap resultBitmap;
    final Handler handler;

    public SquareFilterTask() {
        this.resultBitmap = null;
        // A Handler built with no arguments binds to the Looper of the constructing thread. The
        // task must therefore be created on a thread that has a Looper, and results are posted
        // back to that thread.
        this.handler = new Handler();
    }

    public static void apply(final Context context, final Bitmap bitmap,
                             final WBRes filterRes, final WBRes effectRes,
                             final WBRes borderRes, final OnPostFilteredListener listener) {
        final SquareFilterTask squareFilterTask;
        (squareFilterTask = new SquareFilterTask()).setup(context, bitmap, filterRes, effectRes, borderRes, listener);
        squareFilterTask.start();
    }

    public void setup(final Context context, final Bitmap sourceBitmap, final WBRes filterRes, final WBRes effectRes, final WBRes borderRes, final OnPostFilteredListener listener) {
        this.context = context;
        this.sourceBitmap = sourceBitmap;
        this.filterRes = filterRes;
        this.effectRes = effectRes;
        this.borderRes = borderRes;
        this.listener = listener;
        (this.paint = new Paint()).setAntiAlias(true);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
    }

    public void start() {
        (new Thread(new FilterRunnable(this))).start();
    }
}
