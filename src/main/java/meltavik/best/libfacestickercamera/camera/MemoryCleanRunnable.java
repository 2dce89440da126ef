/*
 * Frees frames held by the camera. It logs total JVM memory and the native heap, clears
 * handler.camera's bitmapList, then sends message 25700 to the camera's handler.
 */
package meltavik.best.libfacestickercamera.camera;

import android.os.Debug;
import android.util.Log;

class MemoryCleanRunnable implements Runnable {
    final CameraHandler handler;

    MemoryCleanRunnable(CameraHandler cameraHandler) {
        this.handler = cameraHandler;
    }

    @Override
    public void run() {
        // Dividing by 1024 turns bytes into KB; 2097152 bytes logs as 2048.
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() / 1024;
        Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + nativeHeapAllocatedSize);
        this.handler.camera.bitmapList.size();
        this.handler.camera.bitmapList.clear();
        this.handler.camera.mHandler.sendEmptyMessage(25700);
    }
}
