package app.ui.adapter;

import android.view.View;

import org.aurona.lib.resource.WBRes;

class EffectItemClickListener implements View.OnClickListener {
    final EffectAdapter.EffectViewHolder holder;
    final EffectAdapter owner;

    EffectItemClickListener(EffectAdapter.EffectViewHolder paramEffectViewHolder, EffectAdapter owner) {
        this.holder = paramEffectViewHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View paramView) {
        // Positions outside 0 to size-1 are ignored, so a click during a list change cannot index
        // past items.
        int i = this.holder.getAdapterPosition();
        if ((i >= 0) && (i < this.owner.items.size())) {
            // Stored before the listener runs, so the listener already sees the new selection.
            this.owner.selectedPosition = i;
            if (this.owner.listener != null) {
                EffectAdapter.SelectionListener localSelectionListener = this.owner.listener;
                localSelectionListener.onItemSelected(i, (WBRes) this.owner.items.get(i), false);
            }
            // A full rebind refreshes both the previous and the new selection marks.
            this.owner.notifyDataSetChanged();
        }
    }
}
