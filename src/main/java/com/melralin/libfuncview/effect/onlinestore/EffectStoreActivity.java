/*
 * Lists the store rows from OnlineResourceManager in a two-column grid and downloads a tapped
 * material that is not yet present. A successful download sets RESULT_OK and rebinds the list. A
 * failure shows a toast and leaves the result as it was.
 */
package com.melralin.libfuncview.effect.onlinestore;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.adapter.StoreAdapter;
import com.melralin.libfuncview.effect.onlinestore.resource.OnlineResourceManager;
import com.melralin.libfuncview.effect.onlinestore.resource.WBEMaterialDStoreRes;

import java.util.List;

/**
 * The online effect store: featured banners and every material; tapping one that is not yet here
 * downloads it. Leaving after a download gives RESULT_OK.
 */
public class EffectStoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_store);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        final List<WBEMaterialDStoreRes> rows = OnlineResourceManager.getInstance().getStoreList(getString(R.string.setting_vptab_effect));
        final StoreAdapter adapter = new StoreAdapter(this, rows);
        adapter.setOnItemClickListener((view, position, res) -> {
            // Tapping a material that is already present does nothing.
            if (!res.isContentExist()) {
                OnlineResourceManager.getInstance().download(this, res, ok -> {
                    if (ok) {
                        // The result is kept until the activity finishes, whether through the back
                        // button or otherwise.
                        setResult(Activity.RESULT_OK);
                        // Every row is rebound, so the rows are shown against the new download
                        // state.
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, R.string.material_download_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        GridLayoutManager layout = new GridLayoutManager(this, 2);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // ITEM rows take one of the two columns, and every other row type takes the full
                // width.
                return rows.get(position).getItemType() == WBEMaterialDStoreRes.ItemType.ITEM ? 1 : 2;
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
    }
}
