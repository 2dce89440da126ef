package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.view.View;

/**
 * Reports a click on a material cell, passing the cell's item view and the material of the entry
 * at holder.getAdapterPosition(). This happens only when that index is inside the list and a listener is set.
 */
class DownloadClickListener implements View.OnClickListener {
            final StoreAdapter adapter;
            final View view;
            final StoreAdapter.DownloadItemHolder holder;

            DownloadClickListener(StoreAdapter.DownloadItemHolder holder, StoreAdapter adapter, View itemView) {
                this.holder = holder;
                this.adapter = adapter;
                this.view = itemView;
            }

            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < adapter.items.size()) {
                    if (adapter.itemClickListener != null) {
                        adapter.itemClickListener.onItemClick(
                            view,
                            holder.getAdapterPosition(),
                            adapter.items.get(position).getMaterialRes()
                        );
                    }
                }
            }
        }
