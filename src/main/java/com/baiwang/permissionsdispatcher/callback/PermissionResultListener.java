/*
 * Notified when every permission of a request was granted.
 */
package com.baiwang.permissionsdispatcher.callback;

public interface PermissionResultListener {
    void onPermissionsGranted(int requestCode);
}
