/*
 * When an asynchronous thumbnail load finishes, puts the bitmap into the captured holder's
 * thumbnail view as given and makes that view visible.
 */
package com.melralin.libfuncview.adjust;

import android.graphics.Bitmap;
import android.view.View;

import org.aurona.lib.resource.AsyncBitmapCallback;

class ImageLoadListener implements AsyncBitmapCallback {
	final ItemAdapter.ItemViewHolder viewHolder;

	ImageLoadListener(ItemAdapter.ItemViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		viewHolder.thumbnail.setImageBitmap(bitmap);
		viewHolder.thumbnail.setVisibility(View.VISIBLE);
	}
}
