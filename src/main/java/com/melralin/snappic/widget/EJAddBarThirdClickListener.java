/*
 * Click handler that forwards a tap to the EJAddBar's listener as onTopbarAdd, and does nothing
 * while no listener is set.
 */
package com.melralin.snappic.widget;

import android.view.View;

class EJAddBarThirdClickListener implements View.OnClickListener {
    final EJAddBar ejAddBar;

    EJAddBarThirdClickListener(EJAddBar ejAddBar) {
        this.ejAddBar = ejAddBar;
    }

    @Override
    public void onClick(View v) {
        if (ejAddBar.listener != null) {
            ejAddBar.listener.onTopbarAdd();
        }
    }
}
