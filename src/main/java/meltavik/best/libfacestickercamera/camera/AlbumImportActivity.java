/*
 * Photo-picker screen that turns a gallery pick or a camera capture into a bitmap and hands it to
 * a preview screen. Both result paths and both public open methods end in loadPickedImage. That
 * method decodes the image, stores it in the shared CapturedImageHolder and starts the preview
 * activity with the image's ratio. The back button is wired in onCreate to BackClickListener,
 * which leads to the share screen instead.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.cache.CacheManager;
import org.aurona.lib.io.IntentUriHelper;

import com.melralin.snappic.activity.PhotoSelectActivity;

import java.io.File;

public class AlbumImportActivity extends PhotoSelectActivity {

	private String shareActivityName;
	private String whichActivityName;
	Uri pickedUri = null;
	
	@Override
	public void showErrorMessage(String msg) {
		
	}

	@Override
	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPhotoSelected(Uri uri) {
		loadPickedImage(uri);
		
	}
	
	/**
	 * Clears the cache and decodes the URI with the limit 1600. On success it publishes the bitmap
	 * through the static holder rather than the intent, and opens the preview class.
	 */
	private void loadPickedImage(Uri uri) {
		CacheManager.getInstance().clear();
		Bitmap bmp = BitmapUtil.load(AlbumImportActivity.this, uri, 1600);
		// A null or recycled bitmap skips the preview launch entirely.
		if (bmp != null && !bmp.isRecycled()){
			CapturedImageHolder.bitmap=bmp;
			Intent intent = new Intent(this, getPreviewClass());
			// The ratio is height over width as a float: a 1200x1600 bitmap gives 1600 / 1200.0 =
			// 1.333; the float multiply keeps this from being integer division.
			intent.putExtra("pic_ratio", bmp.getHeight()/(bmp.getWidth()*1.0f));
			intent.putExtra("isFromAblum", true);
			startActivity(intent);
		}
		// finish runs whether or not decoding worked, so a failed load closes this screen without
		// opening the preview.
		finish();
	}
	
	public void openCameraImage(Uri uri) {
		loadPickedImage(uri);
	}
	
	public void openPickedImage(Uri uri) {
		loadPickedImage(uri);
	}
	
	@Override
	public void onFolderListToggled() {
		super.onFolderListToggled();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Only request codes 1 and 2 are handled; any other code returns without action.
		switch (requestCode) {
		default: 
			return;
		case 2: 
			// Request 2 loads the fixed capture file under external storage, or, when the camera
			// left none, the picture its extras carry.
			File capture = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg");
			Uri uri = capture.exists() ? Uri.fromFile(capture) : null;
			if (uri != null) {
				openCameraImage(uri);
			} else {
				if (data != null && data.getExtras() != null) {
					Uri picuri = IntentUriHelper.getUri(data);
					openCameraImage(picuri);
				} else {
					showMessage(this.getResources().getString(R.string.pic_not_exist));
				}
			}
			break;
		case 1: 
			// Request 1 takes the picked URI from getData, falling back to the extras helper only
			// when that is null and extras exist.
			Uri nUri = data.getData();
			if ((nUri == null) && (data.getExtras() != null)) {
				nUri = IntentUriHelper.getUri(data);
			} 
			if (nUri == null) {
				showErrorMessage(getResources().getString(R.string.take_pic_fail));
			} else {
				openPickedImage(nUri);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setCameraEnabled(true);
		Intent intent = super.getIntent();
		shareActivityName = intent.getStringExtra("ShareActivity");
		whichActivityName = intent.getStringExtra("whichActivity");
		// The back container sends the user to the share screen through BackClickListener instead
		// of a plain finish.
		findViewById(R.id.back_container).setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public Class getPreviewClass() {
		throw null;
	}

	public Class getShareClass() {
		throw null;
	}

}
