/*
 * Background step for multi-shot captures. It composes the first stored frame, reading the result
 * from frameBitmap, and mirrors it when frontMirror is "close". It applies a GPU vignette when
 * vignetteOn is set, then passes the result to saveCapturedBitmap. An intermediate bitmap is
 * recycled only once a distinct replacement exists.
 */
package meltavik.best.libfacestickercamera.camera;

import android.graphics.Bitmap;
import android.util.Log;

import org.aurona.lib.filter.gpu.vignette.GPUImageVignetteFilter;

class VignetteRunnable implements Runnable {

	final StickerFrameCallback owner;
	
	VignetteRunnable(StickerFrameCallback stickerFrameCallback) {
		owner=stickerFrameCallback;
	}

	@Override
	public void run() {
		Log.i("lucap", "currentPhotoNum："+owner.owner.frameIndex);
		// Only index 0 of framePixelsList is passed, with 1 and the stored width and height.
		owner.owner.composeFrame(
				owner.owner.framePixelsList.get(0),
				1, owner.owner.zoomCount, owner.owner.shotCount);
		if (owner.owner.frontMirror != null
				&& "close".equals(owner.owner.frontMirror)) {
			Bitmap tmp = owner.owner.flipBitmap(owner.owner.frameBitmap,
					false);
			// frameBitmap is recycled and nulled only when the flip produced a distinct bitmap;
			// tmp carries the image from here on.
			if (owner.owner.frameBitmap != null
					&& owner.owner.frameBitmap != tmp && !tmp.isRecycled()) {
				owner.owner.frameBitmap.recycle();
				owner.owner.frameBitmap = null;
			}
			if (owner.owner.vignetteOn) {
				Bitmap blackWhiteBitmap = org.aurona.lib.filter.gpu.GPUImage.getBitmapWithFilterApplied(
						tmp, new GPUImageVignetteFilter());
				// tmp is recycled only when the vignette returned a different bitmap.
				if (tmp != null && tmp != blackWhiteBitmap
						&& !tmp.isRecycled()) {
					tmp.recycle();
				}
				// frameBitmap is repointed at the vignetted bitmap, which is what gets saved.
				owner.owner.frameBitmap = blackWhiteBitmap;
				owner.owner.saveCapturedBitmap(owner.owner.frameBitmap);
			} else {
				owner.owner.frameBitmap = tmp;
				owner.owner.saveCapturedBitmap(owner.owner.frameBitmap);
			}
		} else {
			if (owner.owner.vignetteOn) {
				Bitmap blackWhiteBitmap = org.aurona.lib.filter.gpu.GPUImage.getBitmapWithFilterApplied(
						owner.owner.frameBitmap, new GPUImageVignetteFilter());
				// Here frameBitmap is recycled and nulled after vignetting, so the saved bitmap is
				// held only by the local variable.
				if (owner.owner.frameBitmap != null
						&& owner.owner.frameBitmap != blackWhiteBitmap
						&& !owner.owner.frameBitmap.isRecycled()) {
					owner.owner.frameBitmap.recycle();
					owner.owner.frameBitmap = null;
				}
				owner.owner.saveCapturedBitmap(blackWhiteBitmap);
			} else {
				owner.owner.saveCapturedBitmap(owner.owner.frameBitmap);
			}
		}
	}
}
