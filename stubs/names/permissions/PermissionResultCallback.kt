// permissions.PermissionResultCallback -> androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback.
package permissions

typealias PermissionResultCallback = androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
