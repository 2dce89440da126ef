/*
 * Frame callback for the sticker camera. Each encoded preview frame advances a 0 to 360 counter
 * from elapsed time and builds the star highlight filter on first use. Every other call it
 * recomputes the frame rectangles and may toggle the overlay alpha. It then renders the overlay. A
 * pixel frame either joins the multi-shot list and starts VignetteRunnable, or, for a
 * single-rectangle border, becomes a bitmap that is mirrored when needed and saved.
 */
package meltavik.best.libfacestickercamera.camera;

import android.graphics.Bitmap;
import android.util.Log;

import meltavik.best.libfacestickercamera.Border.FSBorderInfo;
import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.filter.effect.StarHighlightFilter;
import meltavik.best.libfacestickercamera.render.GPUStickerImage;
import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.util.ShaderUtils;

class StickerFrameCallback implements GPUStickerImage.PreviewCallback {

	final StickerCameraActivity owner;

	StickerFrameCallback(StickerCameraActivity stickerCameraActivity) {
		owner = stickerCameraActivity;
	}

	@Override
	public void onEncodedFrame(byte[] data) {
		if(data==null)
			return;
		final float w = owner.cameraController.previewWidth;
		final float h = owner.cameraController.previewHeight;
		// A lastRecordTime of 0 means no cycle is running, so this frame starts one at counter 0.
		if (owner.lastRecordTime == 0) {
			owner.lastRecordTime = System.currentTimeMillis();
			owner.captureStartTime = System.currentTimeMillis();
			owner.captureCounter = 0;
		} else {
			owner.captureStartTime = System.currentTimeMillis();

			// Elapsed time maps onto 0 to 360 over burstCount * 6000 ms: burstCount 2 and 3000 ms
			// gives 3000 / 12000 * 360 = 90. Past 360 both fields reset, so the next frame starts
			// a new cycle.
			owner.captureCounter = (int) (((owner.captureStartTime - owner.lastRecordTime) / (owner.burstCount * 6000.0f)) * 360.0f);
			if (owner.captureCounter > 360) {
				owner.captureCounter = 0;
				owner.lastRecordTime = 0;
			}
		}
		// Built once from the shader resource and the five star bitmaps, after which the
		// activity's filter chain is rebuilt.
		if (owner.overlayFilter == null) {
			String fragShader  = ShaderUtils.loadShaderSource(owner.getApplicationContext(), R.raw.hightlightstar_fragment_shader);
			owner.overlayFilter = new StarHighlightFilter(owner, fragShader);
			owner.overlayFilter.setBitmap2(owner.starNormalBitmap);
			owner.overlayFilter.setBitmap3(owner.starYellowBitmap);
			owner.overlayFilter.setBitmap1(owner.starRedBitmap);
			owner.overlayFilter.setBitmap4(owner.starGreenBitmap);
			owner.overlayFilter.setBitmap5(owner.starBlueBitmap);
			owner.rebuildFilterChain();
		}
		// 每隔一帧重新计算一次
		if(owner.lastShotIndex == 0){
			owner.lastShotIndex = 1;
			owner.frameRects = BorderSettings.createFramePixels((int)w, (int)h , data,
					BorderSettings.outerWidth, BorderSettings.innerWidth, BorderSettings.innerHeight, BorderSettings.outerHeight,
					owner.isBackRotated270 , owner.isFrontRotated90);
			owner.retryCount = 0;
			// Checked only on recompute frames. Alpha toggles between 0.8f and 1, and any value
			// other than exactly 0.8f moves to 0.8f. retryCount is 1 only on the frame that
			// toggled it.
			if(System.currentTimeMillis() - owner.lastFrameTime > 250) {
				owner.lastFrameTime = System.currentTimeMillis();
				owner.retryCount = 1;
				if(owner.overlayFilter.getAlpha() == 0.8f)
					owner.overlayFilter.setAlpha(1);
				else
					owner.overlayFilter.setAlpha(0.8f);
			}
		} else{
			owner.retryCount = 0;
			owner.lastShotIndex = 0;	
		}
		// The aspect argument is an int quotient, so a 48-wide, 64-high star bitmap gives 1.
		// Preview height is passed before width.
		owner.overlayFilter.render(owner.frameRects, 0.2f, owner.starNormalBitmap.getHeight()/owner.starNormalBitmap.getWidth(), h, w, owner.captureCounter);
	}

	@Override
	public void onPixelFrame(final int[] result, final int zoomCount,
			final int shotCount) {
		// When torchEnabled is set, the flash is switched off as soon as a pixel frame arrives.
		if (owner.torchEnabled) {
			owner.flashMode = "off";
			owner.cameraController.setFlashMode(owner.flashMode);
		}
		// The second and third arguments are stored as zoomCount and shotCount and used as the
		// bitmap width and height here and in VignetteRunnable.
		owner.zoomCount = zoomCount;
		owner.shotCount = shotCount;
		if (owner.borderType != FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE) {
			owner.framePixelsList.add(result);
			owner.frameIndex++; // 已拍下的张数
			Log.i("lucap", "now currentPhotoNum："+owner.frameIndex);
			owner.refreshFrames();
			// Composition runs on a new thread each time a frame is added.
			new Thread(new VignetteRunnable(this)).start();
		} else {
			Bitmap bm_result = Bitmap.createBitmap(result, zoomCount,
					shotCount, Bitmap.Config.ARGB_8888);
			Log.i("lucabb", "preview_bitmap_result  w:"+bm_result.getWidth()+"  h:"+bm_result.getHeight());
			// Mirroring happens only when frontMirror is exactly "close".
			if (owner.frontMirror != null
					&& "close".equals(owner.frontMirror)) {
				Bitmap tmp = owner.flipBitmap(bm_result, false);
				// The flipped bitmap is saved only when flipBitmap returned a different,
				// unrecycled bitmap, and the source is recycled first.
				if (bm_result != null && bm_result != tmp
						&& !tmp.isRecycled()) {
					bm_result.recycle();
					owner.saveCapturedBitmap(tmp);
				}
			} else {
				owner.saveCapturedBitmap(bm_result);
			}
		}
	}
}
