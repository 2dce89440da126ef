/*
 * Shows one catalogue group and drives its download through a StickerUnlocker, which reports back
 * through the DownloadListener methods here. The button's action is decided on each tap. An
 * unlocked group returns 1638 at once. Otherwise the button is disabled and shows percentages
 * until onComplete or error enables it again.
 */
package com.mirino.libstickercollage.stickervertical.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.DownloadListener;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;

/**
 * One sticker group of the catalogue ("sticker"): its picture, name and description, and a button
 * that downloads it, or, once downloaded, uses it. A finished download is result 1638; with
 * "for_result" the screen then closes.
 */
public class StickerMaterialDetailActivity extends AppCompatActivity implements DownloadListener {
    private StickerGroup group;
    private StickerUnlocker unlocker;
    private TextView button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_detail);
        // The caller must put a StickerGroup under "sticker". Without it group is null and the
        // Glide call below throws.
        group = (StickerGroup) getIntent().getSerializableExtra("sticker");
        unlocker = new StickerUnlocker(this);
        Glide.with(this).load(group.getImage()).into((ImageView) findViewById(R.id.detail_image));
        ((TextView) findViewById(R.id.detail_name)).setText(group.getName());
        ((TextView) findViewById(R.id.detail_desc)).setText(group.getDesc());
        findViewById(R.id.material_back).setOnClickListener(v -> finish());
        button = (TextView) findViewById(R.id.detail_download);
        button.setText(unlocker.isUnlocked(group) ? R.string.material_apply : R.string.material_download);
        button.setOnClickListener(v -> {
            if (unlocker.isUnlocked(group)) {
                setResult(MaterialLibraryActivity.RESULT_DOWNLOADED);
                finish();
            } else {
                // A disabled button takes no clicks, so a second download cannot start while this
                // one runs.
                button.setEnabled(false);
                unlocker.download(group, this);
            }
        });
    }

    @Override
    public void onProgress(int done, int total) {
        // Skipping a zero total avoids dividing by zero. The percent is integer math, so 3 of 8
        // shows 37%.
        if (total > 0) {
            button.setText(done * 100 / total + "%");
        }
    }

    @Override
    public void onComplete() {
        // The result stays set even when the screen does not close, so leaving later still hands
        // 1638 to the caller.
        setResult(MaterialLibraryActivity.RESULT_DOWNLOADED);
        button.setEnabled(true);
        button.setText(R.string.material_apply);
        if (getIntent().getBooleanExtra("for_result", false)) {
            finish();
        }
    }

    @Override
    public void error() {
        button.setEnabled(true);
        button.setText(R.string.material_download);
        Toast.makeText(this, R.string.material_download_failed, Toast.LENGTH_SHORT).show();
    }
}
