/*
 * Filter marker with a shared INSTANCE of kind 8. Any two ContinueWatchingFilter objects are equal
 * regardless of kind, so hash-based lookups treat them as one key, and toString always gives
 * ContinueWatching.
 */
package app.deeplink;

import app.base.IntentSource;

public final class ContinueWatchingFilter extends IntentSource {
    public static final ContinueWatchingFilter INSTANCE = new ContinueWatchingFilter(8);

    public ContinueWatchingFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueWatchingFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 50683968;
    }

    public String toString() {
        return "ContinueWatching";
    }
}
