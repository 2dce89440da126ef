/*
 * Builds, once per process, the ordered list of FilterRes entries the filter bars show. Each GPU
 * filter type is paired with a display name, its curve asset and an icon path taken from the
 * type's name. getInstance creates the single instance lazily under the class lock, using the
 * application context. getFilterList returns the internal list itself, so every caller shares the
 * same list object.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;

import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.GPUImageFilterCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's list of filters, in the order the filter bars show them.
 */
public class FilterListManager {
    /**
     * TYPES and NAMES are parallel, and both hold 17 entries. The constructor reads NAMES at each
     * index of TYPES, so a longer TYPES would throw ArrayIndexOutOfBoundsException.
     */
    private static final GPUFilterType[] TYPES = {GPUFilterType.NOFILTER, GPUFilterType.SURI, GPUFilterType.TAYLOR,
            GPUFilterType.MONROE, GPUFilterType.SHIRLEY, GPUFilterType.HEPBURN, GPUFilterType.LILIANE,
            GPUFilterType.ALSA, GPUFilterType.GARBO, GPUFilterType.INGRID, GPUFilterType.MIHO, GPUFilterType.BETTY,
            GPUFilterType.SOPHIA, GPUFilterType.VIVIEN, GPUFilterType.AUDREY, GPUFilterType.CLARENDON,
            GPUFilterType.DOGPATCH};
    private static final String[] NAMES = {"Original", "Grace", "Taylor", "Monroe", "Shirley", "Hepburn", "Marlene",
            "Judy", "Garbo", "Ingrid", "Joan", "Betty", "Sophia", "Vivien", "Audrey", "Clarendon", "Dogpatch"};

    private static FilterListManager instance;
    private final List<FilterRes> filterList = new ArrayList<>();

    private FilterListManager(Context context) {
        for (int i = 0; i < TYPES.length; i++) {
            FilterRes res = new FilterRes();
            res.setContext(context);
            res.setName(NAMES[i]);
            // The same string is used as both the name and the text shown in the bar.
            res.setShowText(NAMES[i]);
            res.setFilterType(TYPES[i]);
            res.setManagerName(GPUImageFilterCreator.curveAsset(TYPES[i]));
            // The icon path comes from the lower-cased enum name, so CLARENDON gives
            // filter/camera_filter/icon/clarendon.png. Locale.US keeps the lower-casing the same
            // whatever the device language.
            res.setIconFileName("filter/camera_filter/icon/" + TYPES[i].name().toLowerCase(Locale.US) + ".png");
            filterList.add(res);
        }
    }

    public static synchronized FilterListManager getInstance(Context context) {
        if (instance == null) {
            // Each FilterRes stores the application context, so keeping it in this static instance
            // does not hold on to an activity.
            instance = new FilterListManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<FilterRes> getFilterList() {
        return filterList;
    }
}
