/*
 * Routes a granted permission request by its code. Code 12, set by the star-light listener, opens
 * StarLightCameraActivity; code 13, set by the single-photo listener, opens
 * SinglePhotoSelectActivity with function 1. Both initialise the SDKs first and then finish
 * HomeActivity, and any other code does nothing.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;

import com.baiwang.permissionsdispatcher.callback.PermissionResultListener;

class HomePermissionListener implements PermissionResultListener {
    final HomeActivity homeActivity;

    HomePermissionListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPermissionsGranted(int reqCode) {
        // This branch repeats what HomeStarLightClickListener does when the permissions are
        // already held.
        if (reqCode == 12) {//星光
            homeActivity.initSdks();
            Intent camIntent = new Intent(homeActivity.getApplicationContext(), StarLightCameraActivity.class);
            homeActivity.startActivity(camIntent);
            homeActivity.finish();
        } else if (reqCode == 13) {//单图
            homeActivity.initSdks();
            Intent intent = new Intent(homeActivity, SinglePhotoSelectActivity.class);
            intent.putExtra("function", 1);
            homeActivity.startActivity(intent);
            homeActivity.finish();
        }
    }
}
