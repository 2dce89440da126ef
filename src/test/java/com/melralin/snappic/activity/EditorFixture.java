package com.melralin.snappic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melralin.stylesnappic.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import photo.kirakria.sparkle.glittereffect.camera.activity.SingleActivity;
import testutil.Wait;

/** Opens the app's single-photo editor on a picture file as the app does, and taps its bottom menu. */
public final class EditorFixture {
    private EditorFixture() {
    }

    public static Uri picture(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Files.createTempDirectory("pictures").toFile(), "picture.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static SingleActivity open(Uri uri) {
        SnapPicMain2Activity.sourceBitmap = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class).putExtra("SelectPicturePath", uri);
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
        if (uri != null) {
            Wait.until(() -> SnapPicMain2Activity.sourceBitmap != null);
            Wait.layout(editor.getWindow().getDecorView());
        }
        return editor;
    }

    /** Taps the bottom menu's entry at the index, scrolling it into view first. */
    public static void menu(SnapPicMain2Activity editor, int index) {
        menuEntry(editor, index).performClick();
        Wait.layout(editor.getWindow().getDecorView());
    }

    /** The bottom menu's entry at the index, scrolled into view. */
    public static View menuEntry(SnapPicMain2Activity editor, int index) {
        RecyclerView list = (RecyclerView) ((ViewGroup) editor.findViewById(R.id.bottom_bar)).getChildAt(0);
        list.scrollToPosition(index);
        Wait.layout(editor.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** The tool open in the editor, or null. */
    public static Object tool(SnapPicMain2Activity editor) {
        ViewGroup container = editor.findViewById(R.id.layout_editor_container);
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }
}
