/*
 * Starts the single-photo flow. It registers the storage, camera and audio permissions under
 * request code 13. If all are held, it initialises the SDKs, opens SinglePhotoSelectActivity with
 * function 1 and finishes HomeActivity; otherwise it asks for them.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

class HomeSinglePhotoClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeSinglePhotoClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        String[] perm = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        // Code 13 lets HomePermissionListener run the same launch once the user grants the
        // request.
        homeActivity.permissionHelper.setPermissions(perm, 13);
        if (homeActivity.permissionHelper.hasPermissions()) {
            homeActivity.initSdks();
            Intent intent = new Intent(homeActivity, SinglePhotoSelectActivity.class);
            intent.putExtra("function", 1);
            homeActivity.startActivity(intent);
            homeActivity.finish();
        } else {
            // From here the launch is left to HomePermissionListener.onPermissionsGranted.
            homeActivity.permissionHelper.requestPermissions();
        }
    }
}
