/*
 * Handles a tap on one mosaic mode item: it marks that position as selected in the adapter and
 * reports the item to the adapter's listener.
 */
package com.melralin.libfuncview.masicview;

import android.view.View;

/**
 * Marks the tapped mode as picked and reports it.
 */
class MosaicItemClickListener implements View.OnClickListener {
	final MosaicBarAdapter.MosaicViewHolder holder;
	final MosaicBarAdapter adapter;

	MosaicItemClickListener(MosaicBarAdapter.MosaicViewHolder holder, MosaicBarAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		// getAdapterPosition gives -1 for a holder with no current position, and the upper bound
		// guards against an index the item list no longer has.
		if (position >= 0 && position < adapter.items.size()) {
			adapter.setSelectedPosition(position);
			if (adapter.selectListener != null) {
				adapter.selectListener.onItemClick(position, adapter.items.get(position), true);
			}
		}
	}
}
