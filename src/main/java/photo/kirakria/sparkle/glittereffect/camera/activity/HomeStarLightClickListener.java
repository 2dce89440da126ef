/*
 * Starts the star-light camera. It registers the storage, camera and audio permissions under
 * request code 12. If all are held, it initialises the SDKs, opens StarLightCameraActivity and
 * finishes HomeActivity; otherwise it asks for them.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

class HomeStarLightClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeStarLightClickListener(HomeActivity homeActivity) {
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
        // Code 12 lets HomePermissionListener run the same launch once the user grants the
        // request.
        homeActivity.permissionHelper.setPermissions(perm, 12);
        if (homeActivity.permissionHelper.hasPermissions()) {
            homeActivity.initSdks();
            Intent camIntent = new Intent(homeActivity.getApplicationContext(), StarLightCameraActivity.class);
            homeActivity.startActivity(camIntent);
            homeActivity.finish();
        } else {
            // From here the camera launch is left to HomePermissionListener.onPermissionsGranted.
            homeActivity.permissionHelper.requestPermissions();
        }
    }
}
