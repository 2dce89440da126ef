package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.filter.FilmFilter;
import meltavik.best.libfacestickercamera.tools.CameraConfig;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarTheme2View;

import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.filter.gpu.GPUImageFilterCreator;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Applies a filter picked from the bar. A null item is ignored.
 */
class FilterSelectListener implements FilterBarTheme2View.OnFilterItemClickListener {
    final StickerCameraActivity cameraActivity;

    FilterSelectListener(StickerCameraActivity activity) {
        this.cameraActivity = activity;
    }

    @Override
    public void onFilterItemClick(View view, int position, FilterRes filterItem) {
        if (filterItem != null) {
            // The type is also handed to CameraConfig, in addition to being kept on the activity.
            this.cameraActivity.filterType = filterItem.getFilterType();
            CameraConfig.setFilterType(this.cameraActivity.filterType);
            this.cameraActivity.showHint(filterItem.getName());
            this.cameraActivity.filterName = filterItem.getName();
            // Defaults are set first, and only the FilmFilter names override them.
            this.cameraActivity.isCustomFilter = false;
            this.cameraActivity.filterChanged = true;
            // Filters are matched by display name. "Original" is the plain GPUImageFilter,
            // "Vivien" and "Audrey" both use FilmFilter outside the group, and any other name
            // loads an ACV curve by its manager name.
            if ("Original".equals(this.cameraActivity.filterName)) {
                this.cameraActivity.currentFilter = new GPUImageFilter();
            } else if ("Vivien".equals(this.cameraActivity.filterName)) {
                this.cameraActivity.currentFilter = new FilmFilter();
                this.cameraActivity.isCustomFilter = true;
                this.cameraActivity.filterChanged = false;
            } else if ("Audrey".equals(this.cameraActivity.filterName)) {
                this.cameraActivity.currentFilter = new FilmFilter();
                this.cameraActivity.isCustomFilter = true;
                this.cameraActivity.filterChanged = false;
            } else {
                this.cameraActivity.currentFilter = GPUImageFilterCreator.createACVCurveFilter(this.cameraActivity.getApplicationContext(), filterItem.getManagerName());
            }
            this.cameraActivity.filterPosition = position;
            // Runs last, after all the filter fields above have been updated.
            this.cameraActivity.rebuildFilterChain();
        }
    }
}
