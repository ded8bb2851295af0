// Join: clipboard.CopyIconHolder is the cache of material-icons-extended's Outlined.ContentCopy vector (the library keeps it in a private field), which the caller builds once and stores.
package clipboard;

public final class CopyIconHolder {
    public static androidx.compose.ui.graphics.vector.ImageVector contentCopy;

    private CopyIconHolder() {
    }
}
