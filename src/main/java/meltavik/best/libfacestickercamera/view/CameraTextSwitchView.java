/*
 * A plain ViewPager with the two-argument constructor, so layouts can inflate it by class name;
 * paging and pages come from ViewPager and its adapter.
 */
package meltavik.best.libfacestickercamera.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo/video mode labels, paged sideways.
 */
public class CameraTextSwitchView extends ViewPager {

    public CameraTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
