/*
 * Drives the app under Robolectric the way a person would. It prepares storage and the fixture
 * server, sets up two cameras, grants the requested permissions and starts the launcher activity.
 * A stack of activity controllers holds the open screens: open pushes a new one, and settle idles
 * the main looper, pushing or popping screens as the app starts or finishes its activities. Each
 * time a new screen comes to the front, show prints its view tree and saves a numbered PNG. Each
 * id in the clicks property is looked up on the top screen, then in its latest showing dialog,
 * then in its latest showing popup.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirino.libstickercollage.stickervertical.StickerFixture;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not a test: mvn test leaves it out): starts the material server stand-in,
 * points the app's URL settings at it, starts the app from its launcher activity as Android does,
 * follows each screen it opens, prints each screen's activity and visible views and writes a PNG of
 * it to target/screens/. -Dclicks=id1,id2,... names the views to tap, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    /**
     * The top is the screen in front; the entries below are paused and stopped, and each is
     * resumed when the one above it finishes.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Counts the PNGs written, so file names sort in the order the screens appeared.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        Wait.storage();
        StickerFixture.server();
        // Writes an empty data array as store.json into StickerFixture.dir before its URL is
        // handed on.
        Files.write(new File(StickerFixture.dir, "store.json").toPath(), "{\"data\":[]}".getBytes("UTF-8"));
        System.setProperty("sticker.catalogue.url", StickerFixture.server().url("catalogue.json"));
        System.setProperty("material.store.url", StickerFixture.server().url("store.json"));
        Application app = RuntimeEnvironment.getApplication();
        // The device: a back and a front camera.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1, so the id doubles as the
            // facing.
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // listFiles gives null when the folder does not exist yet, as on a first run.
        File[] old = new File("target/screens").listFiles();
        for (File png : old == null ? new File[0] : old) {
            png.delete();
        }
        // The person walking the app grants what it asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Needs a launcher activity in the manifest; without one the intent is null and open
        // fails.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Pictures the first screen before settling, so a screen that forwards at once still gets
        // a PNG.
        show(screens.peek().get());
        settle();
        String clicks = System.getProperty("clicks", "");
        for (String id : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            Activity activity = screens.peek().get();
            // An unknown name gives 0, which finds no view, so a mistyped id prints "not on this
            // screen".
            int viewId = activity.getResources().getIdentifier(id.trim(), "id", app.getPackageName());
            View view = activity.findViewById(viewId);
            // Or in the dialog or popup the screen shows.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(viewId);
            }
            android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            if (view == null && popup != null && popup.isShowing()) {
                view = popup.getContentView().findViewById(viewId);
            }
            System.out.println("click " + id + (view == null ? ": not on this screen" : ""));
            if (view != null) {
                Wait.tap(view);
                settle();
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // Needs an explicit component; settle only passes intents that have one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!screens.isEmpty()) {
            // The old screen pauses and stops before the new one is created, as on a device.
            screens.peek().pause().stop();
        }
        screens.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the screen run for a while, follows the screens it opens or closes, and shows where it is. */
    private void settle() throws Exception {
        boolean opened = false;
        // Runs at most 30 steps, and stops after 6 steps in a row with no screen change; if a
        // screen opens at step 3, the last step run is step 8.
        for (int step = 0, quiet = 0; step < 30 && quiet < 6; step++, quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // idleFor only advances looper time; the real sleep gives other threads time to finish
            // their work.
            Thread.sleep(100);
            Activity current = screens.peek().get();
            Intent next = shadowOf(current).getNextStartedActivity();
            // Follows only starts of this app's own activities; other intents are left unopened.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(current.getPackageName())) {
                open(next);
                show(screens.peek().get());
                opened = true;
                quiet = 0;
            } else if (current.isFinishing() && screens.size() > 1) {
                // The screen behind is restarted, started and resumed, as on return from a
                // finished activity.
                screens.pop().pause().stop().destroy();
                screens.peek().restart().start().resume();
                quiet = 0;
                opened = false;
            }
        }
        // A screen just opened was already pictured, so it is not shown twice.
        if (!opened) {
            show(screens.peek().get());
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName() + (activity.isFinishing() ? " (closing)" : ""));
        list(root, "  ");
        File dir = new File("target/screens");
        dir.mkdirs();
        // A view not laid out yet has size 0, which createBitmap rejects, so each side is at least
        // 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third shot of a MainActivity, for example, is 03-MainActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + png.getPath());
    }

    private static void list(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above 0x7f000000 are printed by entry name; other ids fall through to the text
        // check.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName() + text);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the parent's indent, so the listing stays flat.
                list(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
