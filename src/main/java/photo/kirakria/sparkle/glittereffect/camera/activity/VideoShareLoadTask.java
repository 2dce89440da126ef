/*
 * A Runnable posted by bindViews with a 500 ms delay. It enables the home button, extracts a frame
 * from the video at filePath and shows it in the preview. It stores the frame in shareBitmap so
 * that onDestroy can recycle it.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import photo.kirakria.sparkle.glittereffect.camera.R;

class VideoShareLoadTask implements Runnable {
    final VideoShareActivity videoShareActivity;

    VideoShareLoadTask(VideoShareActivity videoShareActivity) {
        this.videoShareActivity = videoShareActivity;
    }

    @Override
    public void run() {
        videoShareActivity.findViewById(R.id.btn_home).setEnabled(true);
        // extractFrame returns null on failure, which leaves the preview empty.
        videoShareActivity.shareBitmap = videoShareActivity.extractFrame(videoShareActivity.filePath);
        videoShareActivity.previewImageView.setImageBitmap(videoShareActivity.shareBitmap);
    }
}
