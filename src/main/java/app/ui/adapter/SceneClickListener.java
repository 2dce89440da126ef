package app.ui.adapter;

import android.view.View;

import org.aurona.lib.resource.WBRes;

class SceneClickListener implements View.OnClickListener {
    final SceneAdapter.SceneViewHolder holder;
    final SceneAdapter adapter;

    SceneClickListener(SceneAdapter.SceneViewHolder sceneViewHolder1, SceneAdapter adapter) {
        this.holder = sceneViewHolder1;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int viewPosition = this.holder.getAdapterPosition();
        // Positions outside 0 to size-1 are ignored.
        if ((viewPosition >= 0) && (viewPosition < this.adapter.items.size())) {
            WBRes scene = (WBRes) this.adapter.items.get(viewPosition);
            // The listener runs before the selection is stored, so it still sees the previous
            // selectedPosition.
            if (this.adapter.listener != null) {
                SceneAdapter.SceneSelectionListener listener = this.adapter.listener;
                listener.onItemSelected(viewPosition, (WBRes) this.adapter.items.get(viewPosition), false);
            }
            this.adapter.selectedPosition = this.holder.getAdapterPosition();
            this.adapter.notifyDataSetChanged();
        }
    }
}
