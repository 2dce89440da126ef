/*
 * Lets the user pick a picture from the device. onCreate wires the folder list, the title area
 * that toggles it, and the close and system-picker buttons. It then initialises
 * MediaLoaderService, registers a ServiceCallbackListener on it and starts it. onMediaLoaded fills
 * a FolderAdapter with the loaded result and, if no grid exists yet, opens the first folder
 * through the list's own click handling. The system picker returns as request 1. The camera tile
 * writes a capture to a file and returns as request 2.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melralin.stylesnappic.R;

import org.aurona.lib.service.LoadResult;
import org.aurona.lib.service.MediaLoaderService;
import org.aurona.lib.service.MediaQueryOptions;
import org.aurona.lib.sysphotoselector.PhotoGridFragment;

import java.io.File;

/**
 * A photo picker over the device's media store: the pictures of a folder in a grid, the folder
 * list behind the title, a camera tile and the system picker. What is picked goes to
 * onPhotoSelected.
 */
public class PhotoSelectActivity extends AppCompatActivity implements PhotoGridFragment.OnItemSelectListener {

    /** The folders of the media store, each a list of its pictures. */
    class FolderAdapter extends BaseAdapter {
        /**
         * folders and folderNames are both read at the same position, so the two lists must line
         * up index for index.
         */
        final LoadResult result;

        FolderAdapter(LoadResult result) {
            this.result = result;
        }

        @Override
        public int getCount() {
            // There is one row per folder, and folderNames has to be at least this long.
            return result.folders.size();
        }

        @Override
        public Object getItem(int position) {
            return result.folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id names a folder only while the list is unchanged.
            return position;
        }

        String getFolderName(int position) {
            return result.folderNames.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row the list hands back, or else inflates item_photo_folder; that
            // layout's root must be a TextView for either cast to hold.
            TextView row = convertView == null
                    ? (TextView) getLayoutInflater().inflate(R.layout.item_photo_folder, parent, false) : (TextView) convertView;
            // A folder named Trips holding 12 pictures shows as "Trips (12)".
            row.setText(getFolderName(position) + " (" + result.folders.get(position).size() + ")");
            return row;
        }
    }

    boolean folderListShowing;
    View folderListView;
    boolean showDirIcon = true;
    ImageView dirIconView;
    FolderAdapter folderAdapter;
    boolean showCamera;
    int selectedFolderIndex;
    PhotoGridFragment photoGridFragment;
    int gridSettings;
    int gridExtras;
    int selectOption;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        folderListView = findViewById(R.id.list_folder);
        dirIconView = (ImageView) findViewById(R.id.img_dir);
        titleText = (TextView) findViewById(R.id.txt_folder_title);
        // Gives one unit per 80 dpi of density, with integer division dropping the remainder. A
        // 480 dpi screen gives 6, 160 dpi gives 2, and 120 dpi gives 1.
        gridExtras = getResources().getDisplayMetrics().densityDpi / 80;
        ((ListView) folderListView).setOnItemClickListener(new FolderItemClickListener(this));
        findViewById(R.id.selectDoc_container).setOnClickListener(new FolderToggleClickListener(this));
        findViewById(R.id.ly_close).setOnClickListener(new FinishClickListener(this));
        // Request code 1 marks the system picker's result, apart from the camera's 2.
        findViewById(R.id.ly_system_picker).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        MediaLoaderService.init(this, new MediaQueryOptions());
        MediaLoaderService.getInstance().setListener(new ServiceCallbackListener(this));
        MediaLoaderService.getInstance().start();
    }

    /** The media store has answered: the folder list fills and the first folder shows. */
    void onMediaLoaded(LoadResult result) {
        folderAdapter = new FolderAdapter(result);
        ((ListView) folderListView).setAdapter(folderAdapter);
        // Opens a folder only when no grid fragment exists yet and there is at least one folder.
        // An empty media store leaves the grid unfilled.
        if (photoGridFragment == null && folderAdapter.getCount() > 0) {
            ((ListView) folderListView).performItemClick(null, 0, 0);
        }
    }

    void onFolderListOpen() {
        folderListView.setVisibility(View.VISIBLE);
        // The appear animation plays on each opening, not only the first.
        folderListView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.appear));
    }

    Context getMediaContext() {
        return this;
    }

    void updateFolderList() {
        folderAdapter.notifyDataSetChanged();
    }

    void showFolderList() {
        folderListView.setVisibility(View.VISIBLE);
    }

    void hideFolderList() {
        folderListView.setVisibility(View.INVISIBLE);
    }

    /** The folder list opened or closed. */
    public void onFolderListToggled() {
    }

    public void setCameraEnabled(boolean enabled) {
        showCamera = enabled;
    }

    @Override
    public void onPhotoSelected(Uri uri) {
    }

    /** The camera tile: a new picture into .tmpb/capture.jpg, read back as request 2. */
    @Override
    public void onCameraSelected() {
        // The capture goes in the hidden .tmpb folder of external storage. mkdirs creates that
        // folder when absent so the camera has somewhere to write.
        File capture = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
        capture.getParentFile().mkdirs();
        // The camera gets a content URI from the FileProvider registered under the package name
        // plus .fileprovider, not a raw file path.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", capture);
        // The write-grant flag lets the camera app write through that URI. Request code 2
        // separates its result from the picker's 1.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 2);
    }

    public void showErrorMessage(String msg) {
    }

    public void showMessage(String msg) {
    }
}
