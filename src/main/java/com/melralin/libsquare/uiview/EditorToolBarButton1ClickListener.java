/*
 * Click handler for the editor toolbar's first button, forwarding the tap to the editor listener's
 * button-one callback and ignoring it when no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class EditorToolBarButton1ClickListener implements View.OnClickListener {
    final SquareUiEditorToolBarView editorToolBar;

    EditorToolBarButton1ClickListener(SquareUiEditorToolBarView uiSquareEditorToolBarView) {
        editorToolBar = uiSquareEditorToolBarView;
    }

    @Override
    public void onClick(View view) {
        if (editorToolBar.editorListener != null) {
            editorToolBar.editorListener.onButton1Click();
        }
    }
}
