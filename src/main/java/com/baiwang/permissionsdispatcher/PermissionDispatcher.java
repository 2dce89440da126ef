/*
 * Wraps a runtime permission request for one activity. setPermissions fixes the set and the
 * request code, hasPermissions checks them, and requestPermissions asks the system. The activity
 * must forward its onRequestPermissionsResult here, or the listener never hears of a grant.
 */
package com.baiwang.permissionsdispatcher;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baiwang.permissionsdispatcher.callback.PermissionResultListener;

/**
 * Asks for a set of runtime permissions and tells the listener once all of them are granted.
 */
public class PermissionDispatcher {
    private final Activity activity;
    private PermissionResultListener listener;
    /**
     * Empty by default, so hasPermissions answers true until setPermissions is called.
     */
    private String[] permissions = new String[0];
    private int requestCode;

    public PermissionDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PermissionResultListener listener) {
        this.listener = listener;
    }

    public void setPermissions(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public boolean hasPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code are ignored, and so is an empty result, as given for a
        // cancelled request.
        if (requestCode != this.requestCode || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denial ends the call without telling the listener, so denials go
            // unreported.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (listener != null) {
            listener.onPermissionsGranted(requestCode);
        }
    }
}
