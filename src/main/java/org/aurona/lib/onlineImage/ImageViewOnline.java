package org.aurona.lib.onlineImage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * An ImageView that loads its picture from a URL or a file path.
 */
public class ImageViewOnline extends AppCompatImageView {

    public ImageViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmapFromUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
