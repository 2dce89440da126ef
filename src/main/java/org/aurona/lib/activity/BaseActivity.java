package org.aurona.lib.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the library's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
