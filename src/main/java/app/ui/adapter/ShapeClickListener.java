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
        int i = this.holder.getAdapterPosition();
        // Positions outside 0 to size-1 are ignored.
        if ((i >= 0) && (i < this.adapter.items.size())) {
            ShapeRes localShapeRes = this.adapter.items.get(i);
            if (adapter.listener != null) {
                ShapeAdapter.ShapeSelectionListener localShapeSelectionListener = this.adapter.listener;
                localShapeSelectionListener.onItemSelected(i, localShapeRes, false);
            }
            // Stored after the listener runs, so the listener still sees the previous
            // selectedPosition.
            adapter.selectedPosition = i;
            this.adapter.notifyDataSetChanged();
        }
    }
}
