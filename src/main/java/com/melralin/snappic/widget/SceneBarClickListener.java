/*
 * Click handler that passes the SceneBar's selectedPosition, set by SceneBarSelectListener, to the
 * bar's listener as onSceneApply; without a listener it does nothing.
 */
package com.melralin.snappic.widget;

import android.view.View;

class SceneBarClickListener implements View.OnClickListener {
    final SceneBar sceneBar;

    SceneBarClickListener(SceneBar sceneBar) {
        this.sceneBar = sceneBar;
    }

    @Override
    public void onClick(View v) {
        if (sceneBar.listener != null) {
            sceneBar.listener.onSceneApply(sceneBar.selectedPosition);
        }
    }
}
