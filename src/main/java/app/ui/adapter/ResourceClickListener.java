/*
 * Click handler for a ResourceAdapter cell that acts only on items implementing ClickableRes: it
 * calls performClick on the item, then the adapter's listener, then rebinds every cell.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.res.ClickableRes;

import org.aurona.lib.resource.WBRes;

class ResourceClickListener implements View.OnClickListener {
    final ResourceAdapter.ResourceViewHolder holder;
    final ResourceAdapter adapter;

    ResourceClickListener(ResourceAdapter.ResourceViewHolder holder, ResourceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The result of f() is used as the position; any value below 0 or past the end of items is
        // ignored.
        int i = this.holder.f();
        if ((i >= 0) && (i < this.adapter.items.size())) {
            WBRes localWBRes = (WBRes) this.adapter.items.get(i);
            // Other item types get no listener call and no rebind.
            if (localWBRes instanceof ClickableRes) {
                ((ClickableRes) localWBRes).performClick();
                if (this.adapter.listener != null) {
                    this.adapter.listener.onItemSelected(i, (WBRes) this.adapter.items.get(i), false);
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
