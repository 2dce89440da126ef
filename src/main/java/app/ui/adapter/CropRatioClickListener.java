/*
 * Click handler for a CropRatioAdapter cell: it sets selectedPosition, calls the listener, then
 * rebinds every cell.
 */
package app.ui.adapter;

import android.view.View;


class CropRatioClickListener implements View.OnClickListener {
    final CropRatioAdapter.CropRatioViewHolder holder;
    final CropRatioAdapter adapter;

    CropRatioClickListener(CropRatioAdapter.CropRatioViewHolder holder, CropRatioAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // Positions of -1 or past the end of items are ignored, leaving the selection unchanged.
        if ((position >= 0) && (position < this.adapter.items.size())) {
            this.adapter.selectedPosition = position;
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemSelected(position, this.adapter.items.get(position), false);
            }
            // The rebind comes after the listener returns, so the cells are redrawn only then.
            this.adapter.notifyDataSetChanged();
        }
    }
}
