/*
 * Zero-argument action that launches a stored ActivityResultLauncher with an input chosen by kind:
 * one notification permission string, a pair of storage permissions, or a pair of MIME type
 * strings.
 */
package app.download;

public final class PermissionRequestAction implements ok.a_2 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher activity;

    public PermissionRequestAction(androidx.activity.result.ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.activity = launcher;
    }

    @Override
    public final Object a() {
        androidx.activity.result.ActivityResultLauncher launcher = this.activity;
        // The launcher's contract must accept the input sent for its kind: a single String for 0
        // and a String array otherwise. Any kind other than 0 and 1 sends the MIME types.
        switch (this.kind) {
            case 0:
                launcher.launch("android.permission.POST_NOTIFICATIONS");
                break;
            case 1:
                launcher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                break;
            default:
                launcher.launch(new String[]{"application/json", "text/plain"});
                break;
        }
        return yj.b0_2.a;
    }
}
