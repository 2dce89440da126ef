package app.ui.adapter;

import android.view.View;

import org.aurona.lib.resource.WBRes;

class CropRatioClickListener implements View.OnClickListener {
    final CropRatioAdapter.CropRatioViewHolder holder;
    final CropRatioAdapter adapter;

    CropRatioClickListener(CropRatioAdapter.CropRatioViewHolder paramCropRatioViewHolder, CropRatioAdapter cropRatioAdapter) {
        this.holder = paramCropRatioViewHolder;
        adapter = cropRatioAdapter;
    }

    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // Positions outside 0 to size-1 are ignored.
        if ((position >= 0) && ( position < this.adapter.items.size())) {
            // Stored before the listener runs, so the listener already sees the new selection.
            this.adapter.selectedPosition = position;
            if (this.adapter.listener != null) {
                CropRatioAdapter.CropRatioSelectionListener localCropRatioSelectionListener = this.adapter.listener;
                localCropRatioSelectionListener.onItemSelected(position, (WBRes) this.adapter.items.get(position), false);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
}
