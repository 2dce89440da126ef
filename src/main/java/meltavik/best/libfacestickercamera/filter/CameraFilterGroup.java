package meltavik.best.libfacestickercamera.filter;

import java.util.List;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * The camera's filter chain, drawn in the order of its list.
 */
public class CameraFilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters;
    private boolean economizeMode;

    public CameraFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    /** Economize mode shares the frame buffers between the filters. */
    public void setUseEconomizeMode(boolean economizeMode) {
        this.economizeMode = economizeMode;
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
