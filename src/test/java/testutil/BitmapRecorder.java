package testutil;

import android.graphics.Bitmap;

import com.melralin.libfuncview.res.BitmapLoadCallback;

import java.util.ArrayList;
import java.util.List;

/** Records what a tool bar hands its BitmapLoadCallback: the bitmaps it confirms, and its cancels. */
public class BitmapRecorder implements BitmapLoadCallback {
    public final List<Bitmap> ready = new ArrayList<>();
    public int cancels;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ready.add(bitmap);
    }

    @Override
    public void onCancel() {
        cancels++;
    }
}
