/*
 * Inflates the editor layout, puts the given bitmap into an EditorView inside the image container,
 * and hooks cancel and confirm to helper listeners built with this bar. The callback set through
 * setBarViewControlListener sits in a package-private field. getLy_crop looks up the crop button
 * on every call so the caller can attach its own handling.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melralin.libfuncview.res.BitmapLoadCallback;
import com.melralin.stylesnappic.R;

/**
 * The edit tool over the picture: its crop button opens the crop tool; apply hands the picture
 * on, cancel reports onCancel.
 */
public class EditorBar extends FrameLayout {

    /** The picture being edited. */
    static class EditorView extends ImageView {
        /**
         * Stored as passed, so getDispalyImage returns the very bitmap given to the bar, not a
         * copy.
         */
        private final Bitmap image;

        EditorView(Context context, Bitmap image) {
            super(context);
            this.image = image;
            // FIT_CENTER scales the whole bitmap to fit inside the view and keeps its aspect
            // ratio, so nothing is cut off.
            setScaleType(ScaleType.FIT_CENTER);
            setImageBitmap(image);
        }

        Bitmap getDispalyImage() {
            return image;
        }
    }

    BitmapLoadCallback listener;
    final EditorView editorView;

    public EditorBar(Context context, Bitmap bitmap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_bar_editor, this, true);
        editorView = new EditorView(context, bitmap);
        ((FrameLayout) findViewById(R.id.ly_img_container)).addView(editorView);
        findViewById(R.id.ly_cancel).setOnClickListener(new EditorBarCancelClickListener(this));
        findViewById(R.id.ly_confirm).setOnClickListener(new EditorBarApplyClickListener(this));
    }

    public void setBarViewControlListener(BitmapLoadCallback listener) {
        this.listener = listener;
    }

    public View getLy_crop() {
        return findViewById(R.id.ly_crop);
    }
}
