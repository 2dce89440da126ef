/*
 * Builds the camera tools row in code: four equal-width cells, each a vertical LinearLayout
 * holding an empty ImageView above a white label. The constructor keeps each cell and its two
 * children in public fields so callers can set icons, change labels and attach click handlers.
 * Each cell also carries a fixed resource id, so it can be looked up by id.
 */
package meltavik.best.libfacestickercamera.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import meltavik.best.libfacestickercamera.R;

/**
 * The tools popup of the camera: countdown, vignette, grid lines and tap-to-shoot, each an icon
 * over a label.
 */
public class CameraToolsView extends LinearLayout {

    public LinearLayout countdownLayout;
    public LinearLayout vignetteLayout;
    public LinearLayout gridLayout;
    public LinearLayout tapLayout;
    public ImageView countdownImage;
    public ImageView vignetteImage;
    public ImageView gridImage;
    public ImageView tapImage;
    public TextView countdownText;
    public TextView vignetteText;
    public TextView gridText;
    public TextView tapText;

    public CameraToolsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xCC000000);
        // Cells are added left to right in the order of these calls.
        countdownLayout = item(context, R.id.camera_tool_countdown, R.string.countdown);
        // Child 0 is the icon and child 1 the label because item adds them in that order; changing
        // that order breaks these casts.
        countdownImage = (ImageView) countdownLayout.getChildAt(0);
        countdownText = (TextView) countdownLayout.getChildAt(1);
        vignetteLayout = item(context, R.id.camera_tool_vignette, R.string.camera_tool_vignette);
        vignetteImage = (ImageView) vignetteLayout.getChildAt(0);
        vignetteText = (TextView) vignetteLayout.getChildAt(1);
        gridLayout = item(context, R.id.camera_tool_grid, R.string.camera_tool_grid);
        gridImage = (ImageView) gridLayout.getChildAt(0);
        gridText = (TextView) gridLayout.getChildAt(1);
        tapLayout = item(context, R.id.camera_tool_tap, R.string.camera_tool_tap);
        tapImage = (ImageView) tapLayout.getChildAt(0);
        tapText = (TextView) tapLayout.getChildAt(1);
    }

    private LinearLayout item(Context context, int id, int label) {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(id);
        layout.setOrientation(VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 12 dp turned into pixels: at density 3 this is 36 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // The icon starts with no image; callers fill it.
        layout.addView(new ImageView(context));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(0xFFFFFFFF);
        layout.addView(text);
        // Width 0 with weight 1 shares the row equally, a quarter to each cell.
        addView(layout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }
}
