/*
 * Swaps a newly filtered bitmap into the view's filter image view, recycles the bitmap it
 * replaces, and then notifies the optional finished listener.
 */
package com.melralin.libsquare.view;

import android.graphics.Bitmap;

import org.aurona.lib.filter.listener.OnFilterFinishedListener;
import org.aurona.lib.filter.listener.OnPostFilteredListener;

class FilteredBitmapListener implements OnPostFilteredListener
{
    final SquareView view;
    final OnFilterFinishedListener listener;

    FilteredBitmapListener(final SquareView view, final OnFilterFinishedListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void postFiltered(final Bitmap bitmap) {
        // The image view is cleared first so it no longer holds the old bitmap when that bitmap is
        // recycled. The original bitmap is spared because the view still keeps it.
        this.view.filterImageView.setImageBitmapWithStatKeep(null);
        if (this.view.filteredBitmap != null && !this.view.filteredBitmap.isRecycled() && this.view.filteredBitmap != this.view.originalBitmap) {
            this.view.filteredBitmap.recycle();
        }
        this.view.filteredBitmap = bitmap;
        this.view.filterImageView.setImageBitmapWithStatKeep(this.view.filteredBitmap);
        this.view.filterImageView.refresh();
        if (this.listener != null) {
            this.listener.postFinished();
        }
    }
}
