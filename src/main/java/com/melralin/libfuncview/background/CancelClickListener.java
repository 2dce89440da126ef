/*
 * Forwards a click on the bar's cancel button to the item listener's onCancel, and does nothing
 * when no listener is set.
 */
package com.melralin.libfuncview.background;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BgBarView bgBarView;

    CancelClickListener(BgBarView bgBarView) {
        this.bgBarView = bgBarView;
    }

    @Override
    public void onClick(View v) {
        if (bgBarView.itemClickListener != null) {
            bgBarView.itemClickListener.onCancel();
        }
    }
}
