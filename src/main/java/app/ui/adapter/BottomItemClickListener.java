/*
 * Click handler for a BottomAdapter cell: it marks the clicked position as selected, rebinds every
 * cell, then tells the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;


class BottomItemClickListener implements View.OnClickListener {
    final BottomAdapter.BottomViewHolder holder;
    final BottomAdapter adapter;

    BottomItemClickListener(BottomAdapter.BottomViewHolder holder, BottomAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no current
        // position, so such clicks are ignored.
        if ((position >= 0) && (position < this.adapter.items.size())) {
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemSelected(position, this.adapter.items.get(position), false, this.adapter.selectedPosition == position);
            }
        }
    }
}
