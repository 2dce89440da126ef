/*
 * Click handler for a SceneAdapter cell: the listener is called first, while selectedPosition
 * still holds the previous selection, and only then is the selection moved and every cell rebound.
 */
package app.ui.adapter;

import android.view.View;


class SceneClickListener implements View.OnClickListener {
    final SceneAdapter.SceneViewHolder holder;
    final SceneAdapter adapter;

    SceneClickListener(SceneAdapter.SceneViewHolder holder, SceneAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int viewPosition = this.holder.getAdapterPosition();
        if ((viewPosition >= 0) && (viewPosition < this.adapter.items.size())) {
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemSelected(viewPosition, this.adapter.items.get(viewPosition), false);
            }
            // The position is read a second time, after the listener has run, rather than reusing
            // viewPosition.
            this.adapter.selectedPosition = this.holder.getAdapterPosition();
            this.adapter.notifyDataSetChanged();
        }
    }
}
