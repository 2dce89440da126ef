/*
 * Applies a filter picked from the filter bar to the camera activity. It records the filter type,
 * name and index on the activity and saves the type through CameraConfig. It then picks a GPU
 * filter object by name and asks the activity to rebuild its filter chain. Closing the bar hides
 * and removes it.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.filter.FilmFilter;
import meltavik.best.libfacestickercamera.tools.CameraConfig;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarThemePreviewView;

import org.aurona.lib.filter.gpu.GPUImageFilterCreator;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

class AlbumFilterSelectListener implements FilterBarThemePreviewView.FilterSelectCallback {

	final CameraActivity owner;

	AlbumFilterSelectListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void onFilterSelected(View v, int filterIndex, org.aurona.instafilter.res.FilterRes filterItem) {
		// A null item is ignored and leaves the current filter and its settings unchanged.
		if (filterItem != null) {
			owner.currentFilter = filterItem.getFilterType();
			CameraConfig.setFilterType(owner.currentFilter);
			owner.showFilterName(filterItem.getName());
			owner.filterName = filterItem.getName();
			// These defaults are reset on every selection; the named cases below may override
			// them.
			owner.isCustomFilter=false;
			owner.useFilterGroup = true;

			// "Vivien" and "Audrey" both get a FilmFilter, marked custom with the group off.
			// "Original" gets a plain GPUImageFilter. Any other name builds a curve filter from
			// the item's manager name.
			if ("Original".equals(owner.filterName)) {
				owner.activeFilter = new GPUImageFilter();
			} else if ("Vivien".equals(owner.filterName)){
				owner.activeFilter = new FilmFilter();
				owner.isCustomFilter = true;
				owner.useFilterGroup = false;
			} else if ("Audrey".equals(owner.filterName)){
				owner.activeFilter = new FilmFilter();
				owner.isCustomFilter = true;
				owner.useFilterGroup = false;
			} else {
				owner.activeFilter = GPUImageFilterCreator.createACVCurveFilter(owner.getApplicationContext(),
						filterItem.getManagerName());
			}
			owner.filterIndex = filterIndex;
			// applyFilterChain runs last so it sees every field set above, including filterIndex.
			owner.applyFilterChain();
		}
	}
	
	@Override
	public void onClose() {
		owner.showFilterBar(false);
		owner.removeFilterBar(true);
	}
	
}
