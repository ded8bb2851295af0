/*
 * Holds one shared BitmapLruCache, built with 48 when the class loads.
 */
package app.ui3;

public abstract class ComponentDefaults {
    public static final BitmapLruCache DEFAULT_SIZE = new BitmapLruCache(48);
}
