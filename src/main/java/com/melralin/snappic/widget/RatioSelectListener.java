/*
 * Applies a crop aspect ratio picked in the ratio adapter to the CropBar's uCrop view, chosen by
 * the resource name. Each selection resets the rotation ruler and freestyle cropping, logs the
 * name as an event, sets the ratio, then refreshes the bar and refits the image.
 */
package com.melralin.snappic.widget;

import org.aurona.lib.resource.WBRes;

import com.melralin.libfuncview.util.FileUtils;

import app.ui.adapter.CropRatioAdapter;

class RatioSelectListener implements CropRatioAdapter.CropRatioSelectionListener {

    final CropBar cropBar;

    RatioSelectListener(CropBar cropBar) {
        this.cropBar = cropBar;
    }

    @Override
    public void onItemSelected(int pos, WBRes res, boolean iscrop) {
        cropBar.ruleView.setDefaultScaleValue(9f);
        // Freestyle is switched off on every selection, so only "crop_free" turns it back on; a
        // name matching no branch keeps the previous ratio.
        cropBar.overlayView.setFreestyleCropEnabled(false);
        FileUtils.reportSingleEvent(cropBar.context,"editor",""+res.getName());
        if (res.getName().equals("crop_ori")) {
            // In uCrop a target ratio of 0 takes the ratio from the source image.
            cropBar.cropImageView.setTargetAspectRatio(0);
        } else if (res.getName().equals("crop_free")) {
            cropBar.cropImageView.setTargetAspectRatio(0);
            cropBar.overlayView.setFreestyleCropEnabled(true);
        } else if (res.getName().equals("crop_gold")) {

            // Ratios are width over height, so 0.618 gives a frame taller than wide, while 16/9,
            // about 1.78, gives a wide one.
            cropBar.cropImageView.setTargetAspectRatio(0.618f);

        } else if (res.getName().equals("crop_1to1")) {

            cropBar.cropImageView.setTargetAspectRatio(1f);


        } else if (res.getName().equals("crop_4to3")) {

            cropBar.cropImageView.setTargetAspectRatio(4 / 3f);

        } else if (res.getName().equals("crop_3to4")) {

            cropBar.cropImageView.setTargetAspectRatio(3 / 4f);

        } else if (res.getName().equals("crop_16to9")) {

            cropBar.cropImageView.setTargetAspectRatio(16 / 9f);

        } else if (res.getName().equals("crop_9to16")) {
            cropBar.cropImageView.setTargetAspectRatio(9 / 16f);
        }
        cropBar.refreshCrop();
        // Refits the image to cover the new crop bounds after the ratio change.
        cropBar.cropImageView.setImageToWrapCropBounds();
    }
}
