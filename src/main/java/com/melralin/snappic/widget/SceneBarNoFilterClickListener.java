/*
 * Click handler that sends a filter to the SceneBar's listener: either the applied entry from the
 * bar's resource list or a new no-filter resource.
 */
package com.melralin.snappic.widget;

import android.view.View;

import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.filter.gpu.GPUFilterType;

class SceneBarNoFilterClickListener implements View.OnClickListener {
    final SceneBar sceneBar;

    SceneBarNoFilterClickListener(SceneBar sceneBar) {
        this.sceneBar = sceneBar;
    }

    @Override
    public void onClick(View v) {
        if (sceneBar.listener != null) {
            // Only positions 1 to size-1 pick from the list; e.g. position 0, a negative one, or 5
            // with five entries falls back to NOFILTER.
            if (sceneBar.appliedPosition > 0 && sceneBar.appliedPosition < sceneBar.resList.size()) {
                sceneBar.listener.onFilterApply(sceneBar.resList.get(sceneBar.appliedPosition));
            } else {
                FilterRes nofilter = new FilterRes();
                nofilter.setFilterType(GPUFilterType.NOFILTER);
                sceneBar.listener.onFilterApply(nofilter);
            }
        }
    }
}
