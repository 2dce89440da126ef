/*
 * Photo picker built on PhotoSelectActivity that routes a chosen, picked or captured photo uri
 * according to functionType, read from the "function" extra. With type 1 it starts the select
 * target activity with the uri; with type 2 it returns the uri to its caller as result code 2. In
 * both cases it then finishes. onActivityResult collects uris from request 1 and request 2
 * replies. Back navigation, by key or through the back container, opens the shared target with a
 * "shared" flag instead of returning.
 */
package com.melralin.snappic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.melralin.stylesnappic.R;

import java.io.File;

import org.aurona.lib.io.IntentUriHelper;

public class PickPhotoActivity extends PhotoSelectActivity {

    /**
     * A null uri does nothing. A functionType other than 1 or 2 also does nothing and leaves the
     * activity open.
     */
    private void handleResultUri(Uri uri) {
        if (uri != null) {
            if (functionType == 1) {
                Intent intent = new Intent(this, getSelectActivityClass());
                intent.putExtra("SelectPicturePath", uri);
                startActivity(intent);
                this.finish();
            } else if (functionType == 2) {
                Intent result = new Intent();
                result.putExtra("SelectPicturePath", uri);
                setResult(2, result);
                this.finish();
            }
        }
    }

    /**
     * deliverPhotoUri, onPhotoSelected and deliverPickedUri behave the same way: a null uri shows
     * the no-storage warning toast, and any other uri goes to handleResultUri.
     */
    public void deliverPhotoUri(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, R.string.warning_no_sdmemory,
                    Toast.LENGTH_LONG).show();
        } else {
            handleResultUri(uri);
        }
    }

    Uri selectedUri = null;

    @Override
    public void onPhotoSelected(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, R.string.warning_no_sdmemory,
                    Toast.LENGTH_LONG).show();
        } else {
            handleResultUri(uri);
            
        }
    }

    public void deliverPickedUri(Uri uri) {
        if (uri == null) {
            Toast.makeText(this, R.string.warning_no_sdmemory,
                    Toast.LENGTH_LONG).show();
        } else {
            handleResultUri(uri);
        }
    }

    @Override
    public void onFolderListToggled() {
        super.onFolderListToggled();
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Only RESULT_OK replies are handled. Request 1 reads the uri from the returned data; request
     * 2 reads the fixed capture file when the camera wrote it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri pickedUri = data.getData();
                    if (pickedUri == null) {
                        if (data.getExtras() != null) {
                            // When getData is null but extras exist, IntentUriHelper tries to take
                            // the uri from those extras.
                            pickedUri = IntentUriHelper.getUri(data);
                        }
                    }
                    if (pickedUri == null) {
                        showErrorMessage(getResources().getString(
                                R.string.take_pic_fail));
                    } else {
                        deliverPickedUri(pickedUri);
                    }
                    break;
                case 2:
                    // The capture is read from ".tmpb/capture.jpg" under external storage, or, when
                    // the camera left none, from the extras.
                    File capture = new File(Environment
                            .getExternalStorageDirectory().getPath()
                            + "/.tmpb/capture.jpg");
                    // A file at the fixed path takes precedence over any uri carried in the
                    // extras.
                    Uri photoUri = capture.exists() ? Uri.fromFile(capture) : null;
                    if (photoUri != null) {
                        deliverPhotoUri(photoUri);
                    } else {
                        // Without the file, the extras are tried, and deliverPhotoUri still warns
                        // if they yield no uri. With no extras at all, the missing-picture message
                        // is shown.
                        if (data != null && data.getExtras() != null) {
                            Uri uri = IntentUriHelper.getUri(data);
                            deliverPhotoUri(uri);
                        } else
                            showMessage(getResources().getString(
                                    R.string.pic_not_exist));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the camera entry before the back container is wired up.
        setCameraEnabled(true);

        Intent intent = getIntent();
        // Defaults to 1, which opens the select target, when the caller passes no "function"
        // extra.
        functionType = getIntent().getIntExtra("function", 1);
        this.findViewById(R.id.back_container).setOnClickListener(
                new BackClickListener(this));
    }

    public Class getSelectActivityClass() {
        throw null;
    }

    public Class getSharedActivityClass() {
        throw null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int functionType = 1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: instead of the default finish, it opens the shared target with the
        // "shared" extra, as BackClickListener does. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, getSharedActivityClass());
            intent.putExtra("shared", true);
            this.startActivity(intent);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
