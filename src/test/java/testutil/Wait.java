package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Shared helpers: wait for work handed to other threads, lay out views, read private state. */
public final class Wait {
    private Wait() {
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the view as the activity's content at 1080 x 1920 and lays it out. */
    public static <V extends View> V show(Activity activity, V view) {
        activity.setContentView(view);
        layout(view);
        return view;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Robolectric keeps DCIM apart from external storage: put it there, as on a device. FileProvider
     * keeps the roots of an earlier test's storage: drop them.
     */
    public static void storage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        try {
            Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends the view one touch event at (x, y). */
    public static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the window at the middle of the view, as a finger does: whatever lies on top takes it. */
    public static void tap(View view) {
        finger(view, android.view.MotionEvent.ACTION_DOWN);
        finger(view, android.view.MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a finger down on, or lifts it off, the window at the middle of the view. */
    public static void finger(View view, int action) {
        float[] at = inWindow(view, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view.getRootView(), action, at[0], at[1]);
    }

    /** Puts a finger on the window at (x, y) of the view and moves it to (toX, toY). */
    public static void drag(View view, float x, float y, float toX, float toY) {
        float[] from = inWindow(view, x, y);
        float[] to = inWindow(view, toX, toY);
        touch(view.getRootView(), android.view.MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(view.getRootView(), android.view.MotionEvent.ACTION_MOVE, to[0], to[1]);
    }

    private static float[] inWindow(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + x, at[1] + y};
    }
}
