/*
 * Click handler that forwards a tap to the EditorBar's listener as onCancel, and does nothing
 * while no listener is set.
 */
package com.melralin.snappic.widget;

import android.view.View;

class EditorBarCancelClickListener implements View.OnClickListener {
    final EditorBar editorBar;

    EditorBarCancelClickListener(EditorBar editorBar) {
        this.editorBar = editorBar;
    }

    @Override
    public void onClick(View v) {
        if (editorBar.listener != null) {
            editorBar.listener.onCancel();
        }
    }
}
