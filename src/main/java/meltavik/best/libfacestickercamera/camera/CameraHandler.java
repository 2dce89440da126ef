/*
 * Turns integer message codes into view and camera-state changes on the sticker camera activity,
 * so code can ask for an update by posting an empty message instead of touching views itself. The
 * handler keeps no state of its own; every case reads or writes fields of the activity it was
 * built with. Several codes end a capture: they recycle the frame bitmaps, clear the capture lists
 * and flags, and then either restart the preview or leave the screen. One code returns the
 * finished photo to an app that opened the camera to take a picture, writing it to that app's
 * output Uri either by file path or through the content resolver.
 */
package meltavik.best.libfacestickercamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import meltavik.best.libfacestickercamera.R;
import org.aurona.lib.io.BitmapIoCache;
import meltavik.best.libfacestickercamera.util.PathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class CameraHandler extends Handler {

    final StickerCameraActivity camera;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, so
     * this must be built on the activity's main thread for the view calls below to be legal.
     */
    CameraHandler(StickerCameraActivity activity) {

        super();
        this.camera = activity;
    }

    /**
     * Compares canonical paths so that ".." segments or symbolic links cannot make a path inside
     * the app's data directory look like one outside it. Appending the separator stops a sibling
     * such as "/a/bc" from matching the prefix "/a/b". If either path cannot be canonicalized, the
     * file counts as inside, and the caller then refuses to write it.
     */
    private boolean isInsideAppData(File file) {
        try {
            String dataDir = new File(this.camera.getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 to outputUri through the content resolver, and
     * try-with-resources closes the stream. The method returns what compress returns, or false
     * when opening or closing the stream throws.
     */
    private boolean writeThroughResolver(Bitmap bitmap) {
        try (OutputStream stream = this.camera.getContentResolver().openOutputStream(this.camera.outputUri)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every case ends with break, so after any code, known or unknown, control reaches the base
     * handleMessage call after the switch.
     */
    public void handleMessage(Message msg) {

        switch(msg.what) {
            case 14720: {
                Toast.makeText(this.camera, R.string.no_fitsize_error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 14721: {
                this.camera.enableViewsWhenCapture();
                break;
            }
            case 14722: {
                // Re-enables the radio and switch buttons and lets filter input through again;
                // code 26992 at the end of the switch disables the radio button.
                Log.i("noratb", "handler  setEnabled(true");
                this.camera.radioButton.setEnabled(true);
                this.camera.switchButton.setEnabled(true);
                this.camera.filterInputEnabled = true;
                break;
            }
            case 22102: {
                // After the crop failure both the current frame bitmap and the per-frame bitmaps
                // are recycled.
                this.camera.recycleBitmap(this.camera.frameBitmap);
                Toast.makeText(this.camera.getApplication(), "Crop Bitmap failure", Toast.LENGTH_LONG).show();
                this.camera.recycleFrameBitmaps();
                break;
            }
            case 22359: {
                this.camera.previewView.setRenderMode(0);
                this.camera.circleTimer.setVisibility(View.INVISIBLE);
                // MemoryCleanRunnable gets this handler and runs on its own thread, so that work
                // stays off the thread this handler runs on.
                Thread cleanThread = new Thread(new MemoryCleanRunnable(this));
                cleanThread.start();
                break;
            }
            case 22616: {
                this.camera.applyBorderZoom();
                // The frame index is passed one-based, so a frameIndex of 0 is reported as 1. The
                // preview restarts only after the zoom and frame size have been applied.
                this.camera.onFrameSizeChanged(this.camera.borderInfo.getType(), this.camera.frameIndex + 1);
                this.camera.cameraController.camera.startPreview();
                // savedZoom decides what follows the restart: 0 re-enables the switch and capture
                // buttons at once, 2 or 4 restarts the circle timer with that value, and any other
                // value does neither.
                if(this.camera.savedZoom == 0.0F) {
                    this.camera.switchButton.setEnabled(true);
                    this.camera.captureProgress.setEnabled(true);
                }
                else if(this.camera.savedZoom == 2.0F) {
                    this.camera.circleTimer.startTimer(2.0F);
                }
                else if(this.camera.savedZoom == 4.0F) {
                    this.camera.circleTimer.startTimer(4.0F);
                }
                break;
            }
            case 22873: {
                this.camera.cameraController.releaseCapture();
                this.camera.isCapturing = false;
                // Logs the total Java heap in bytes and the native heap allocation divided by
                // 1024, that is, in KiB.
                Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + Debug.getNativeHeapAllocatedSize() / 1024L);
                this.camera.frameBitmap = null;
                this.camera.filterTypeList.clear();
                this.camera.frameFlags.clear();
                this.camera.recycleFrameBitmaps();
                System.gc();
                break;
            }
            case 24672: {
                this.camera.recycleFrameBitmaps();
                this.camera.recycleBitmap(this.camera.frameBitmap);
                this.camera.previewView.setRenderMode(0);
                this.camera.isCapturing = false;
                // The preview restarts only when both the controller and its camera exist;
                // otherwise the user gets a toast. Code 24929 below recovers the same way and adds
                // only a "Saved Failure" toast.
                if(this.camera.cameraController != null && this.camera.cameraController.camera != null) {
                    this.camera.cameraController.camera.startPreview();
                }
                else {
                    Toast.makeText(this.camera.getApplication(), "Camera Instance Failure", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 24929: {
                this.camera.recycleFrameBitmaps();
                this.camera.recycleBitmap(this.camera.frameBitmap);
                Toast.makeText(this.camera.getApplication(), "Saved Failure", Toast.LENGTH_LONG).show();
                this.camera.previewView.setRenderMode(0);
                this.camera.isCapturing = false;
                if(this.camera.cameraController != null && this.camera.cameraController.camera != null) {
                    this.camera.cameraController.camera.startPreview();
                }
                else {
                    Toast.makeText(this.camera.getApplication(), "Camera Instance Failure", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 25186: {
                this.camera.cameraController.releaseCapture();
                this.camera.currentModeView.setEnabled(true);
                this.camera.isCapturing = false;
                Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + Debug.getNativeHeapAllocatedSize() / 1024L);
                this.camera.filterTypeList.clear();
                this.camera.frameFlags.clear();
                // Outside an image-capture intent the capture goes to the share screen with
                // argument 1. Inside one, the bitmap cached under getCaptureName is returned to
                // the app that asked for it.
                if(!this.camera.isImageCaptureIntent) {
                    this.camera.recycleFrameBitmaps();
                    this.camera.gotoShare(1);
                }
                else {
                    // Opened by another app to take a picture: hand the result back to it
                    Bitmap bitmap = BitmapIoCache.getBitmap(this.camera.getCaptureName());
                    if(this.camera.outputUri != null) {
                        String path = PathUtil.getPath(this.camera.getApplicationContext(), this.camera.outputUri);
                        // The caller hears RESULT_OK only when the picture was written.
                        int result = -1;
                        // A content Uri (such as the caller's FileProvider) has no path: it is
                        // written through the content resolver.
                        if(path == null) {
                            // true maps to -1, which is Activity.RESULT_OK, and false maps to 0,
                            // which is RESULT_CANCELED.
                            result = this.writeThroughResolver(bitmap) ? -1 : 0;
                        }
                        else {
                        File file = new File(path);
                        // A file path is written only when it lies outside the app's own data
                        // directory. A path inside it, or one that cannot be canonicalized, gets
                        // result 0 and a warning.
                        if(!this.isInsideAppData(file)) {
                            if(file.exists()) {
                                file.delete();
                            }
                            try {
                                // Either exception from opening or writing the file turns the
                                // result into 0.
                                FileOutputStream stream = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                                stream.flush();
                                stream.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                result = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                                result = 0;
                            }
                        }
                        else {
                            Log.w("LibStickerCamera", "output location not writable: " + path);
                            result = 0;
                        }
                        }
                        // The reply carries outputUri whatever the result is.
                        Intent intent = new Intent();
                        intent.setData(this.camera.outputUri);
                        this.camera.setResult(result, intent);
                        this.camera.recycleFrameBitmaps();
                        this.camera.finish();
                    }
                    else {
                        // With no output Uri, the photo goes to a file named sweetpipcam.jpg
                        // through saveBitmap, and the reply sends that file's Uri with RESULT_OK.
                        Uri uri = Uri.fromFile(this.camera.saveBitmap("sweetpipcam.jpg", bitmap));
                        Intent intent = new Intent();
                        intent.setData(uri);
                        this.camera.setResult(Activity.RESULT_OK, intent);
                        this.camera.recycleFrameBitmaps();
                        this.camera.finish();
                    }
                }
                // The static capturing flag is cleared on every route through this case, the share
                // route included.
                StickerCameraActivity.capturing = false;
                this.camera.finish();
                break;
            }
            case 25443: {
                // Only a live frame bitmap is saved. A null or recycled one is sent to code 24672,
                // which recycles the bitmaps and restarts the preview instead.
                if(this.camera.frameBitmap != null && !this.camera.frameBitmap.isRecycled()) {
                    this.camera.saveCapturedBitmap(this.camera.frameBitmap);
                }
                else {
                    this.camera.mHandler.sendEmptyMessage(24672);
                    break;
                }
                break;
            }
            case 25700: {
                // Queues code 25443 instead of saving here, so the save runs when mHandler reaches
                // that message.
                this.camera.mHandler.sendEmptyMessage(25443);
                break;
            }
            case 25957: {
                // Codes 25957 and 26214 switch captureProgress between video and photo display;
                // only the switch into video also disables the capture-time views.
                this.camera.captureProgress.setVideo(true);
                this.camera.disableViewsWhenCapture();
                break;
            }
            case 26214: {
                this.camera.captureProgress.setVideo(false);
                break;
            }
            case 26728: {
                // Fires the same on-screen flash as the plain shutter path in
                // TakePhotoClickListener, including the static flashShotPending flag.
                this.camera.lightView.setVisibility(View.VISIBLE);
                this.camera.lightView.startFlash();
                StickerCameraActivity.flashShotPending = true;
                break;
            }
            case 26992: {
                this.camera.radioButton.setEnabled(false);
                break;
            }
        }

        super.handleMessage(msg);
    }
}
