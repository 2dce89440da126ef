/*
 * Runnable that hands the activity's focus task to the activity's executor rather than running it
 * inline.
 */
package meltavik.best.libfacestickercamera.camera;

class ExecuteRunnable implements Runnable {

	final StickerCameraActivity owner;

	ExecuteRunnable(StickerCameraActivity stickerCameraActivity) {
		owner = stickerCameraActivity;
	}

	@Override
	public void run() {
        owner.executor.execute(owner.focusRunnable);
	}
}
