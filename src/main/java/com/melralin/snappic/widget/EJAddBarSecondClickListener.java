/*
 * Click handler that forwards a tap to the EJAddBar's listener as onTopbarDone, and does nothing
 * while no listener is set.
 */
package com.melralin.snappic.widget;

import android.view.View;

class EJAddBarSecondClickListener implements View.OnClickListener {
    final EJAddBar ejAddBar;

    EJAddBarSecondClickListener(EJAddBar ejAddBar) {
        this.ejAddBar = ejAddBar;
    }

    @Override
    public void onClick(View v) {
        if (ejAddBar.listener != null) {
            ejAddBar.listener.onTopbarDone();
        }
    }
}
