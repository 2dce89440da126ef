/*
 * Hosts the library's two tabs in one container and shows a failure view while the sticker
 * manager's status is -1. When a child screen returns 1638, the registered listener refreshes. In
 * "for_result" mode that 1638 is then passed on before the screen closes, and the back arrow and
 * back button end with 1640.
 */
package com.mirino.libstickercollage.stickervertical.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.fragment.MaterialFragment;
import com.mirino.libstickercollage.stickervertical.fragment.StickerSettingFragment;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;

/**
 * The sticker library: the catalogue and the user's downloaded stickers, on two tabs. Opened with
 * "for_result", a download from the catalogue goes back to the caller as result 1638, and leaving
 * gives 1640, since the user's list may have changed.
 */
public class MaterialLibraryActivity extends AppCompatActivity {

    public interface MaterialLibraryListener {
        void refresh();
    }

    public static final int RESULT_DOWNLOADED = 1638;
    public static final int RESULT_LIST_CHANGED = 1640;

    private MaterialLibraryListener listener;

    public boolean isForResult() {
        return getIntent().getBooleanExtra("for_result", false);
    }

    public void setMaterialLibraryListener(MaterialLibraryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_library);
        findViewById(R.id.material_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tab_library).setOnClickListener(v -> show(new MaterialFragment()));
        findViewById(R.id.tab_mine).setOnClickListener(v -> show(new StickerSettingFragment()));
        View failed = findViewById(R.id.material_load_failed);
        // A null status hides the view, as any value but -1 does.
        StickerManager.getInstance().getStatus().observe(this,
                status -> failed.setVisibility(status != null && status == -1 ? View.VISIBLE : View.GONE));
        // After recreation the fragment manager restores the tab that was shown, so the catalogue
        // is put in only on a fresh start.
        if (savedInstanceState == null) {
            show(new MaterialFragment());
        }
    }

    private void show(Fragment fragment) {
        // commitNow applies the swap at once. Each tab tap builds a new fragment, so a tab keeps
        // no state across switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.material_container, fragment).commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen that returns 1638 counts.
        if (resultCode == RESULT_DOWNLOADED) {
            if (listener != null) {
                listener.refresh();
            }
            if (isForResult()) {
                setResult(RESULT_DOWNLOADED);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isForResult()) {
            setResult(RESULT_LIST_CHANGED);
        }
        // super is not called; finish closes the screen after any result set above.
        finish();
    }
}
