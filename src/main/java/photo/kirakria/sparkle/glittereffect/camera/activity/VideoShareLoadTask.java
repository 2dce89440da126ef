package photo.kirakria.sparkle.glittereffect.camera.activity;

class VideoShareLoadTask implements Runnable {
    final VideoShareActivity videoShareActivity;

    VideoShareLoadTask(VideoShareActivity videoShareActivity) {
        this.videoShareActivity = videoShareActivity;
    }

    @Override
    public void run() {
        // Enables the button that bindViews disabled.
        videoShareActivity.findViewById(2131296395).setEnabled(true);
        // Runs on the main thread. A null frame leaves the image view empty.
        videoShareActivity.shareBitmap = videoShareActivity.extractFrame(videoShareActivity.filePath);
        videoShareActivity.previewImageView.setImageBitmap(videoShareActivity.shareBitmap);
    }
}
