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
        // Divided by 1024 to log KiB, while totalMemory is logged in bytes.
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() / 1024;
        Log.i("LibStickerCamera", "total:" + Runtime.getRuntime().totalMemory() + " NativeAlloc:" + nativeHeapAllocatedSize);
        this.handler.activity.bitmapList.size();
        // Every cache collection is cleared before mHandler gets 25700, so the handler finds them
        // empty.
        this.handler.activity.cacheMap.clear();
        this.handler.activity.bitmapList.clear();
        this.handler.activity.tempBitmapList.clear();
        this.handler.activity.tempList.clear();
        this.handler.activity.mHandler.sendEmptyMessage(25700);
    }
}
