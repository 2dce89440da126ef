/*
 * Shows the picture in a SquareView whose side is the picture's longer side, with a horizontal
 * menu whose selections go to SquareResourceListener. setScale, setGravity and setBorder each step
 * to the next entry of a fixed list. The blur, mosaic and tile bars rebuild the background from a
 * 256-pixel-wide copy of the picture using a tint and a strength. The shape and colour bars set
 * the shape or a plain colour. Only one sub-bar is shown at a time, inside subBarContainer.
 * Confirm asks the SquareView for output at its current side.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.melralin.lib.border.TBorderRes;
import com.melralin.libsquare.res.ShapeRes;
import com.melralin.libsquare.view.SquareView;
import com.melralin.snappic.widget.square.BgEffectBar;
import com.melralin.snappic.widget.square.ShapeBar;
import com.melralin.snappic.widget.square.SquareBgBar;
import com.melralin.stylesnappic.R;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.BackgroundRes;
import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.SquareMenuAdapter;

/**
 * The square tool: the picture on a square canvas with a menu of scale, side, frame, blurred,
 * mosaic or tiled background, shape and background colour; the size button makes the square as
 * large as the picture's longer side; "choose image" asks the editor for a background picture.
 */
public class SquareBar extends FrameLayout {

    public interface OnSquareBarListener {
        void onResult(Bitmap bitmap);

        void onCancel();

        void onSelectImage();
    }

    /**
     * MENU and LABELS are parallel; entry i's name also forms the icon path "square/<name>.png".
     */
    private static final String[] MENU = {"scale", "gravity", "border", "blur", "mosaic", "tile", "shape", "background"};
    private static final String[] LABELS = {"缩放", "位置", "边框", "虚化", "马赛克", "平铺", "形状", "背景"};
    /**
     * setScale starts from index 0 and moves before applying, so calls give 0.85, then 0.7, then 1
     * again.
     */
    private static final float[] SCALES = {1f, 0.85f, 0.7f};
    /**
     * Because the index starts at 0 and moves before use, the first setGravity call gives LEFT,
     * followed by RIGHT, TOP, BOTTOM and then CENTER.
     */
    private static final int[] GRAVITIES = {Gravity.CENTER, Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM};

    final Context context;
    final Bitmap source;
    final SquareView squareView;
    OnSquareBarListener listener;
    private final FrameLayout subBarContainer;
    /**
     * Index 0 is the empty "b00" frame, so stepping past the last frame takes the frame off.
     */
    private final List<TBorderRes> borders = new ArrayList<TBorderRes>();
    private int scaleIndex;
    private int gravityIndex;
    private int borderIndex;

    public SquareBar(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.source = bitmap;
        LayoutInflater.from(context).inflate(R.layout.view_bar_square, this, true);
        squareView = (SquareView) findViewById(R.id.square_view);
        squareView.setEditMode(false);
        squareView.setPictureImage(bitmap);
        // The square side equals the longer picture side; a 1200×900 picture gets a 1200-pixel
        // square.
        squareView.setSize(Math.max(bitmap.getWidth(), bitmap.getHeight()));
        squareView.setOnBitmapListener(new SquareBitmapListener(this));
        subBarContainer = (FrameLayout) findViewById(R.id.ly_sub_bar);

        List<WBRes> menu = new ArrayList<WBRes>();
        for (int i = 0; i < MENU.length; i++) {
            WBRes item = new WBRes();
            item.setName(MENU[i]);
            item.setShowText(LABELS[i]);
            item.setIconFileName("square/" + MENU[i] + ".png");
            menu.add(item);
        }
        SquareMenuAdapter adapter = new SquareMenuAdapter(context, menu);
        adapter.setOnSelectedListener(new SquareResourceListener(this));
        RecyclerView menuList = (RecyclerView) findViewById(R.id.recyclerview);
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        menuList.setAdapter(adapter);

        // A border with only a name and no images, used as the "no frame" step.
        TBorderRes none = new TBorderRes(context);
        none.setName("b00");
        borders.add(none);
        TBorderRes frame = new TBorderRes(context);
        frame.setName("b01");
        frame.setTopLeftPath("border/b01/corner.png");
        frame.setTopRightPath("border/b01/corner.png");
        frame.setBottomLeftPath("border/b01/corner.png");
        frame.setBottomRightPath("border/b01/corner.png");
        frame.setLeftEdgePath("border/b01/edge_v.png");
        frame.setRightEdgePath("border/b01/edge_v.png");
        frame.setTopEdgePath("border/b01/edge_h.png");
        frame.setBottomEdgePath("border/b01/edge_h.png");
        frame.setLeftInset(128);
        frame.setRightInset(128);
        frame.setTopInset(128);
        frame.setBottomInset(128);
        borders.add(frame);

        findViewById(R.id.ly_cancel).setOnClickListener(new SquareCancelClickListener(this));
        findViewById(R.id.ly_size).setOnClickListener(new SquareSizeClickListener(this));
        findViewById(R.id.ly_choose_image).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelectImage();
            }
        });
        // getSquareSize is read at click time, so a size change made before confirming is the one
        // rendered.
        findViewById(R.id.ly_confirm).setOnClickListener(v -> squareView.createOutput(squareView.getSquareSize()));
    }

    public void setOnSquareBarClickListener(OnSquareBarListener listener) {
        this.listener = listener;
    }

    /** The picture the editor picked becomes the square's background. */
    public void setBgBitmap(Uri uri) {
        // The longer source side is passed as the size argument. When loading returns null, the
        // current background is kept.
        Bitmap background = BitmapUtil.load(context, uri, Math.max(source.getWidth(), source.getHeight()));
        if (background != null) {
            squareView.setBackgroundBitmap(background);
        }
    }

    void setScale(WBRes res) {
        // (index + 1) % 3 moves through 1, 2, 0, 1, and so on, and the value is applied at once.
        scaleIndex = (scaleIndex + 1) % SCALES.length;
        squareView.setPictureScale(SCALES[scaleIndex]);
    }

    void setGravity(WBRes res) {
        gravityIndex = (gravityIndex + 1) % GRAVITIES.length;
        squareView.setPictureGravity(GRAVITIES[gravityIndex]);
    }

    /** Puts the next frame around the picture; after the last comes none again. */
    void setBorder(WBRes res) {
        // With two borders the index alternates 1, 0, 1, so repeated calls switch between the
        // frame and none.
        borderIndex = (borderIndex + 1) % borders.size();
        squareView.setBorder(borders.get(borderIndex), null);
    }

    void showBlurBar() {
        showEffectBar(0);
    }

    void showMosaicBar() {
        showEffectBar(1);
    }

    void showTileBar() {
        showEffectBar(2);
    }

    /** A background made from the picture: 0 blurred, 1 mosaic, 2 tiled. */
    private void showEffectBar(final int kind) {
        // Captured before any effect is drawn, so cancel can restore the background that was
        // showing when the bar opened.
        final Bitmap before = squareView.getBackgroundBitmap();
        // One-element arrays let the anonymous listener change tint and strength. Each bar starts
        // at no tint and strength 50.
        final int[] tint = {0};
        final int[] strength = {50};
        BgEffectBar bar = new BgEffectBar(context, strength[0]);
        bar.setBgEffectBarListener(new BgEffectBar.BgEffectBarListener() {
            @Override
            public void onResourceSelected(BackgroundRes res, int position) {
                tint[0] = res.getColor();
                squareView.setBackgroundBitmap(effect(kind, strength[0], tint[0]));
            }

            @Override
            public void onProgressChanged(SeekBar seekBar) {
                // Only records the slider value. The costly rebuild waits for onStopTrackingTouch,
                // so it runs once per drag instead of on every step.
                strength[0] = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                squareView.setBackgroundBitmap(effect(kind, strength[0], tint[0]));
            }

            @Override
            public void onCancel() {
                // Restores the earlier background, or sets a fixed colour when there was none,
                // then closes the bar.
                if (before != null) {
                    squareView.setBackgroundBitmap(before);
                } else {
                    squareView.setBackgroundColorRes(0xFFFFFFFF);
                }
                subBarContainer.removeAllViews();
            }
        });
        showSubBar(bar);
        // The effect is drawn at once, untinted at strength 50, before the user touches the bar.
        squareView.setBackgroundBitmap(effect(kind, strength[0], 0));
    }

    void showShapeBar() {
        ShapeBar bar = new ShapeBar(context);
        bar.setShapeBarListener(new ShapeBar.ShapeBarListener() {
            @Override
            public void onShapeSelected(int position, ShapeRes res, boolean isNew) {
                squareView.setShape(res);
            }

            @Override
            public void onCancel() {
                // Cancel clears the shape entirely rather than restoring one picked earlier.
                squareView.setShape(null);
                subBarContainer.removeAllViews();
            }
        });
        showSubBar(bar);
    }

    void showBgBar() {
        SquareBgBar bar = new SquareBgBar(context);
        bar.setSquareBgBarListener(new SquareBgBar.SquareBgBarListener() {
            @Override
            public void onResourceSelected(BackgroundRes resource, int position) {
                squareView.setBackgroundColorRes(resource.getColor());
            }

            @Override
            public void onCancel() {
                // Only closes the bar; a colour already picked stays in place.
                subBarContainer.removeAllViews();
            }
        });
        showSubBar(bar);
    }

    private void showSubBar(FrameLayout bar) {
        // Removing first keeps at most one sub-bar on screen, so opening another replaces the
        // current one.
        subBarContainer.removeAllViews();
        subBarContainer.addView(bar);
    }

    /** The picture blurred, pixelated or tiled by the strength 0..100, tinted by a colour. */
    private Bitmap effect(int kind, int strength, int tint) {
        int size = 256;
        // The picture is scaled to 256 pixels wide with its own aspect. A 1200×900 source gives
        // 256 × 900 / 1200 = 256×192, which keeps the per-pixel work small.
        Bitmap small = Bitmap.createScaledBitmap(source, size, size * source.getHeight() / source.getWidth(), true);
        Bitmap out;
        if (kind == 0) {
            // The blur radius is 1 + strength / 5, so strength 50 gives 11 and 100 gives 21.
            out = boxBlur(small, 1 + strength / 5);
        } else if (kind == 1) {
            // The picture is shrunk by block and enlarged again without filtering, so each block
            // becomes one flat colour. Strength 50 gives block 12, so 256×192 shrinks to 21×16.
            int block = 2 + strength / 5;
            Bitmap tiny = Bitmap.createScaledBitmap(small, Math.max(1, small.getWidth() / block), Math.max(1, small.getHeight() / block), true);
            out = Bitmap.createScaledBitmap(tiny, small.getWidth(), small.getHeight(), false);
        } else {
            // count tiles fit across each side. Strength 50 gives 4, so each tile is 64×48 from a
            // 256×192 copy, repeated over a 256×256 square.
            int count = 2 + strength / 20;
            Bitmap tile = Bitmap.createScaledBitmap(small, Math.max(1, size / count), Math.max(1, small.getHeight() / count), true);
            out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            new Canvas(out).drawPaint(paint);
        }
        // A tint of 0 means no tint. Otherwise the colour keeps its RGB with alpha 0x4D (77 of
        // 255, about 30 percent) and is drawn over the result. The result is copied first because
        // Canvas needs a mutable bitmap.
        if (tint != 0) {
            out = out.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(out);
            canvas.drawColor((tint & 0x00FFFFFF) | 0x4D000000);
        }
        return out;
    }

    /** A box blur of the radius, across then down. */
    static Bitmap boxBlur(Bitmap bitmap, int radius) {
        // Two one-dimensional passes make the box. Rows go from pixels into across, then columns
        // go from across back into pixels, reusing the first array as output.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] across = new int[w * h];
        blurLines(pixels, across, w, h, 1, w, radius);
        // Swapping the arguments turns the row pass into a column pass: each column is h pixels
        // spaced w apart, and columns start 1 apart.
        blurLines(across, pixels, h, w, w, 1, radius);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each line of length n (step apart) over 2 x radius + 1 pixels. */
    private static void blurLines(int[] in, int[] out, int n, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is cut at the line ends and count holds only the pixels summed, so
                // edge pixels average fewer neighbours instead of reading outside the line.
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps an opaque alpha at 255 instead of letting it turn
                    // negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Integer division rounds each channel down. For example, r values 10 and 13 over
                // count 2 give 11.
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
