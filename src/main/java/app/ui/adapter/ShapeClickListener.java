/*
 * Click handler for a ShapeAdapter cell: it calls the listener with the clicked ShapeRes before
 * changing selectedPosition, then rebinds every cell.
 */
package app.ui.adapter;

import android.view.View;

import com.melralin.libsquare.res.ShapeRes;

class ShapeClickListener implements View.OnClickListener {
    final ShapeAdapter.ShapeViewHolder holder;
    final ShapeAdapter adapter;

    ShapeClickListener(ShapeAdapter.ShapeViewHolder holder, ShapeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // Positions of -1 or past the end of items are ignored, with no listener call and no
        // selection change.
        if ((position >= 0) && (position < this.adapter.items.size())) {
            ShapeRes res = this.adapter.items.get(position);
            if (adapter.listener != null) {
                this.adapter.listener.onItemSelected(position, res, false);
            }
            adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
        }
    }
}
