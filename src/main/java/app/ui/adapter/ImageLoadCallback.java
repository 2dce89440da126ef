/*
 * Receives an asynchronously loaded FilterRes icon for a BottomAdapter cell and puts it into that
 * cell's image view.
 */
package app.ui.adapter;

import android.graphics.Bitmap;

import org.aurona.lib.resource.AsyncBitmapCallback;

class ImageLoadCallback implements AsyncBitmapCallback {
    final BottomAdapter.BottomViewHolder holder;

    ImageLoadCallback(BottomAdapter.BottomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        this.holder.image.setImageBitmap(bitmap);
    }
}
