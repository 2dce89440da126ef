/*
 * Records the tapped scene position in the SceneBar's selectedPosition, which the apply click
 * reads later, then forwards the selection to the bar's listener if one is set.
 */
package com.melralin.snappic.widget;

import org.aurona.lib.resource.WBRes;

import app.ui.adapter.SceneAdapter;

class SceneBarSelectListener implements SceneAdapter.SceneSelectionListener {
    final SceneBar sceneBar;

    SceneBarSelectListener(SceneBar sceneBar) {
        this.sceneBar = sceneBar;
    }

    @Override
    public void onItemSelected(int pos, WBRes res, boolean iscrop) {
        // Stored before the listener check, so the position is kept even with no listener.
        sceneBar.selectedPosition = pos;
        if (sceneBar.listener != null) {
            sceneBar.listener.onItemSelected(pos,res,iscrop);
        }
    }
}
