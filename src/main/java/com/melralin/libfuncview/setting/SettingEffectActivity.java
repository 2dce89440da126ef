/*
 * Full-screen screen showing one SettingListView of effect groups. A GroupListAdapter serves as
 * both the group source and the list's provider. The back key, the back button and the done button
 * all release that list and then finish. releaseList depends on initViews having run first,
 * because effectList is only assigned there.
 */
package com.melralin.libfuncview.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.GroupListAdapter;
import com.melralin.libfuncview.setting.view.SettingListView;

public class SettingEffectActivity extends AppCompatActivity {
    private View backButton;
    private View doneButton;
    private FrameLayout rootLayout;
    private SettingListView effectList;


    private void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.ly_act_setting_root);
        backButton = findViewById(R.id.btn_back);
        doneButton = findViewById(R.id.btn_done);

        backButton.setOnClickListener(new EffectBackClickListener(this));
        doneButton.setOnClickListener(new EffectDoneClickListener(this));

        GroupListAdapter adapter = new GroupListAdapter(this, false);
        effectList = new SettingListView(this, adapter.getGroups(), adapter);
        // Added without layout params, so FrameLayout's defaults apply and the list fills the
        // root.
        rootLayout.addView(effectList);

    }

    final void releaseList() {
        effectList.release();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_setting_effect);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the default key handling of the
        // activity is skipped.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                releaseList();
                finish();
                break;
        }
        return false;
    }


}
