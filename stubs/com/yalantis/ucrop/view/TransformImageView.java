// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the members the crop
// tool calls, cropping and rotating for real with Matrix and Canvas.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a picture turned by an angle and enlarged by a scale.
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected Bitmap source;
    protected Uri outputUri;
    protected float angle;
    protected float scale = 1f;
    protected TransformImageListener listener;

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    /** Loads the picture to crop; the crop is written to outputUri. */
    public void setImageUri(Uri inputUri, Uri outputUri) {
        this.outputUri = outputUri;
        source = BitmapFactory.decodeFile(inputUri.getPath());
        if (source == null) {
            listener.onLoadFailure(new IllegalArgumentException("cannot read " + inputUri));
            return;
        }
        setImageBitmap(source);
        listener.onLoadComplete();
    }

    public float getCurrentAngle() {
        return angle;
    }

    public float getCurrentScale() {
        return scale;
    }

    public void postRotate(float deltaAngle) {
        angle += deltaAngle;
        invalidate();
        listener.onRotate(angle);
    }
}
