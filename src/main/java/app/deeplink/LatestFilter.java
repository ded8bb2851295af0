/*
 * Marker filter with a kind 8 INSTANCE. Class identity alone decides equality, so every
 * LatestFilter matches every other one, and each returns the same constant hash code and the text
 * Latest.
 */
package app.deeplink;

import app.base.IntentSource;

public final class LatestFilter extends IntentSource {
    public static final LatestFilter INSTANCE = new LatestFilter(8);

    public LatestFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatestFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 825092301;
    }

    public String toString() {
        return "Latest";
    }
}
