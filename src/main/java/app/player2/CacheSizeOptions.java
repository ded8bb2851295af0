/*
 * Formats player cache sizes as labels and exposes the low, mid and high option lists held by
 * PlayerCacheSettings, along with the serializer for this type.
 */
package app.player2;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class CacheSizeOptions {
    public static String formatCacheSize(int sizeMb) {
        // Zero means automatic sizing; every other value, negative included, is joined with " MB"
        // through MiscUtilsKt.
        if (sizeMb == 0) {
            return "Automatic";
        }
        return MiscUtilsKt.concatIntString(sizeMb, " MB");
    }

    public static List getLowSizeOptions() {
        return PlayerCacheSettings.lowSizeOptions;
    }

    public static List getHighSizeOptions() {
        return PlayerCacheSettings.highSizeOptions;
    }

    public static List getMidSizeOptions() {
        return PlayerCacheSettings.midSizeOptions;
    }

    public final KSerializer serializer() {
        return CacheSizeOptionsSerializer.INSTANCE;
    }
}
