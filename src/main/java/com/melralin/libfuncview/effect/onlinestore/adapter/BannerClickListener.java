/*
 * Turns a tap on one banner page into an item click, reporting the whole banner row view, the page
 * index fixed when the page was built, and that page's material from the first list entry.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
            final int position;
            final BannerPagerAdapter bannerAdapter;

            BannerClickListener(BannerPagerAdapter bannerAdapter, int position) {
                this.bannerAdapter = bannerAdapter;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The index is checked against the current size of the material list; when it is
                // out of range or no listener is set, the tap is ignored.
                if (position >= 0 && position < bannerAdapter.adapter.items.get(0).getMaterialList().size() &&
                    bannerAdapter.adapter.itemClickListener != null) {
                    bannerAdapter.adapter.itemClickListener.onItemClick(
                        bannerAdapter.holder.itemView,
                        position,
                        bannerAdapter.adapter.items.get(0).getMaterialList().get(position)
                    );
                }
            }
        }
