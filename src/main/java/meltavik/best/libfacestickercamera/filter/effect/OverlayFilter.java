package meltavik.best.libfacestickercamera.filter.effect;

import android.graphics.Bitmap;
import java.util.List;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Draws up to five sprite bitmaps over the picture at the positions given for each frame.
 */
public class OverlayFilter extends GPUImageFilter {

    protected final Bitmap[] bitmaps = new Bitmap[5];
    protected float alpha = 1f;
    protected List<float[]> positions;
    protected float spriteSize;
    protected int spriteRatio;
    protected float frameHeight;
    protected float frameWidth;
    protected int angle;

    public OverlayFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setBitmap1(Bitmap bitmap) {
        bitmaps[0] = bitmap;
    }

    public void setBitmap2(Bitmap bitmap) {
        bitmaps[1] = bitmap;
    }

    public void setBitmap3(Bitmap bitmap) {
        bitmaps[2] = bitmap;
    }

    public void setBitmap4(Bitmap bitmap) {
        bitmaps[3] = bitmap;
    }

    public void setBitmap5(Bitmap bitmap) {
        bitmaps[4] = bitmap;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Sets the sprites of the next frame: positions, size, height over width, frame size, turn. */
    public void render(List<float[]> positions, float size, int ratio, float height, float width, int angle) {
        this.positions = positions;
        this.spriteSize = size;
        this.spriteRatio = ratio;
        this.frameHeight = height;
        this.frameWidth = width;
        this.angle = angle;
    }
}
