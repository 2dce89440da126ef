/*
 * Click handler that finishes the PhotoSelectActivity it holds, whatever view was clicked.
 */
package com.melralin.snappic.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PhotoSelectActivity activity;

    FinishClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
