package app.download;

public final class PermissionRequestAction implements ok.a_2 {
    public final int kind;
    public final d.l_2 activity;

    public PermissionRequestAction(d.l_2 launcher, int kind) {
        this.kind = kind;
        this.activity = launcher;
    }

    /**
     * kind 0 passes the notification permission and 1 the two storage permissions. Any other kind
     * passes two MIME types. Always returns yj.b0_2.a.
     */
    @Override
    public final Object a() {
        d.l_2 launcher = this.activity;
        switch (this.kind) {
            case 0:
                launcher.V("android.permission.POST_NOTIFICATIONS");
                break;
            case 1:
                launcher.V(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                break;
            default:
                launcher.V(new String[]{"application/json", "text/plain"});
                break;
        }
        return yj.b0_2.a;
    }
}
