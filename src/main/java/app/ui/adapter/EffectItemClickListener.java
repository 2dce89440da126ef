/*
 * Click handler for an EffectAdapter cell: it sets the adapter's selectedPosition, calls its
 * listener with isNew false, then rebinds every cell so the selection mark moves.
 */
package app.ui.adapter;

import android.view.View;


class EffectItemClickListener implements View.OnClickListener {
    final EffectAdapter.EffectViewHolder holder;
    final EffectAdapter owner;

    EffectItemClickListener(EffectAdapter.EffectViewHolder holder, EffectAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A position of -1 or one past the end of items is ignored.
        if ((position >= 0) && (position < this.owner.items.size())) {
            this.owner.selectedPosition = position;
            if (this.owner.listener != null) {
                this.owner.listener.onItemSelected(position, this.owner.items.get(position), false);
            }
            this.owner.notifyDataSetChanged();
        }
    }
}
