package com.melralin.libfuncview.adjust;

import android.graphics.Bitmap;
import android.view.View;

import org.aurona.lib.resource.OnBitmapLoadedListener;

class ImageLoadListener implements OnBitmapLoadedListener {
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
