/*
 * Checks how GPUImageFilterCreator builds filters. A filter type gets its tone curves from that
 * type's curve file, and the NOFILTER type yields no tone-curve filter. A missing curve file still
 * gives a tone-curve filter whose channels fall back to a two-point line. Private curve fields are
 * read by reflection through Wait.field, so renaming them in the filter breaks this test.
 */
package org.aurona.lib.filter.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.PointF;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.gpu.normal.GPUImageToneCurveFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class GPUImageFilterCreatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void curvesComeFromTheAcvFileOfTheType() {
        GPUImageFilter grace = GPUImageFilterCreator.createFilter(context, GPUFilterType.SURI);
        // The blue channel of this type's curve has three points, and the middle one sits at x =
        // 128/255 ≈ 0.50196, checked to within 1e-6.
        PointF[] blue = Wait.field(grace, "blueControlPoints");
        assertEquals(3, blue.length);
        assertEquals(128 / 255f, blue[1].x, 1e-6);

        assertFalse(GPUImageFilterCreator.createFilter(context, GPUFilterType.NOFILTER) instanceof GPUImageToneCurveFilter);

        // A missing file leaves the identity line.
        GPUImageToneCurveFilter missing = GPUImageFilterCreator.createACVCurveFilter(context, "filter/none.acv");
        PointF[] rgb = Wait.field(missing, "rgbCompositeControlPoints");
        assertEquals(2, rgb.length);
        // assertSame means the red channel holds the very array of the composite curve, not an
        // equal copy of it.
        assertSame(rgb, Wait.field(missing, "redControlPoints"));
    }
}
