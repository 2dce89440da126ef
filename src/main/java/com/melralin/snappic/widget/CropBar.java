/*
 * Inflates the crop layout, links the overlay to the crop image view, and fills a horizontal list
 * with eight ratio entries whose selection goes to RatioSelectListener. It then loads the picture
 * at the given Uri into the cropper, with a cache file as the output target, and the cropper's
 * transform events go to CropListener. Both helpers and CropResultListener are built with this
 * bar. In onClick, the second action view starts a PNG crop whose result goes to
 * CropResultListener, and the first action view reports onCancel to the bar's listener.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melralin.snappic.view.MyHorizontalScrollView;
import com.melralin.snappic.view.RuleView;
import com.melralin.stylesnappic.R;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

import org.aurona.lib.resource.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.CropRatioAdapter;

/**
 * The crop tool: the picture in its crop frame, a strip of frame ratios and a ruler that turns
 * the picture by up to 45 degrees either way. Apply crops; cancel leaves the picture as it was.
 */
public class CropBar extends FrameLayout implements View.OnClickListener {

    public interface OnCropBarListener {
        void onResult(Bitmap bitmap);

        void onCancel();
    }

    /**
     * RATIOS and LABELS are parallel: entry i of each becomes ratio item i, and the name also
     * forms the icon path "crop/<name>.png".
     */
    private static final String[] RATIOS = {"crop_ori", "crop_free", "crop_gold", "crop_1to1", "crop_4to3", "crop_3to4",
            "crop_16to9", "crop_9to16"};
    private static final String[] LABELS = {"原图", "自由", "黄金", "1:1", "4:3", "3:4", "16:9", "9:16"};

    /**
     * These fields are package-private, so other classes in this package, including the helper
     * listeners, can reach them.
     */
    final Context context;
    OnCropBarListener listener;
    final View cropContainer;
    final View firstActionView;
    final View secondActionView;
    final RuleView ruleView;
    final MyHorizontalScrollView scrollView;
    final TextView sizeText;
    final GestureCropImageView cropImageView;
    final OverlayView overlayView;
    /**
     * Pixel size of the decoded source file. Both stay 0 when decodeFile returns null.
     */
    int imageWidth;
    int imageHeight;

    public CropBar(Context context, Uri uri) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_bar_crop, this, true);
        cropContainer = findViewById(R.id.ly_crop_container);
        firstActionView = findViewById(R.id.ly_cancel);
        secondActionView = findViewById(R.id.ly_confirm);
        ruleView = (RuleView) findViewById(R.id.rule_view);
        scrollView = (MyHorizontalScrollView) findViewById(R.id.rule_scroll);
        sizeText = (TextView) findViewById(R.id.txt_size);
        cropImageView = (GestureCropImageView) findViewById(R.id.crop_image);
        overlayView = (OverlayView) findViewById(R.id.crop_overlay);
        overlayView.setCropImageView(cropImageView);
        List<WBRes> ratios = new ArrayList<WBRes>();
        for (int i = 0; i < RATIOS.length; i++) {
            WBRes res = new WBRes();
            res.setName(RATIOS[i]);
            res.setShowText(LABELS[i]);
            res.setIconFileName("crop/" + RATIOS[i] + ".png");
            ratios.add(res);
        }
        CropRatioAdapter adapter = new CropRatioAdapter(context, ratios);
        adapter.setOnSelectedListener(new RatioSelectListener(this));
        RecyclerView ratioList = (RecyclerView) findViewById(R.id.recyclerview);
        ratioList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(adapter);
        cropImageView.setTransformImageListener(new CropListener(this));
        // Every CropBar writes to this same file in the cache directory, so each crop overwrites
        // the previous result.
        File output = new File(context.getCacheDir(), "crop_result.png");
        cropImageView.setImageUri(uri, Uri.fromFile(output));
        // Decodes the full picture only to read its size. uri.getPath() is treated as a file path,
        // and when no readable image file is there, decodeFile returns null and the size stays 0.
        Bitmap source = android.graphics.BitmapFactory.decodeFile(uri.getPath());
        if (source != null) {
            imageWidth = source.getWidth();
            imageHeight = source.getHeight();
        }
    }

    public void setOnCropBarClickListener(OnCropBarListener listener) {
        this.listener = listener;
    }

    /**
     * invalidate only schedules a redraw of the overlay, and it must be called on the UI thread.
     */
    void refreshCrop() {
        overlayView.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Only the two action views are handled; clicks from any other view are ignored. Cancel
        // with no listener set does nothing.
        if (v == firstActionView) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v == secondActionView) {
            // The crop result does not reach the bar's listener directly; it goes to
            // CropResultListener, quality 100, as PNG.
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new CropResultListener(this));
        }
    }
}
