/*
 * Click handler that reads the editor view's image through getDispalyImage and passes it to the
 * EditorBar's listener as onBitmapReady; with no listener nothing is read.
 */
package com.melralin.snappic.widget;

import android.view.View;

class EditorBarApplyClickListener implements View.OnClickListener {
    final EditorBar editorBar;

    EditorBarApplyClickListener(EditorBar editorBar) {
        this.editorBar = editorBar;
    }

    @Override
    public void onClick(View v) {
        if (editorBar.listener != null) {
            editorBar.listener.onBitmapReady(editorBar.editorView.getDispalyImage());
        }
    }
}
