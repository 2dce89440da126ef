/*
 * Back button handler for the import screen: it opens the share screen with the extra "shared" set
 * to true, then finishes the import screen.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {

	final AlbumImportActivity owner;

	BackClickListener(AlbumImportActivity albumImportActivity) {
		owner = albumImportActivity;
	}

	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(owner, owner.getShareClass());
		shareIntent.putExtra("shared", true);
		owner.startActivity(shareIntent);
		owner.finish();
	}
}
