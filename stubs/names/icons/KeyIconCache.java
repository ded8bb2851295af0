// Join: icons.KeyIconCache is the cache of material-icons-extended's Filled.Key vector (the library keeps it in a private field), which the caller builds once and stores.
package icons;

public final class KeyIconCache {
    public static androidx.compose.ui.graphics.vector.ImageVector cachedIcon;

    private KeyIconCache() {
    }
}
