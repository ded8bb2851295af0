/*
 * Marker filter for the no-filter case, with a kind 8 INSTANCE. All NoneFilter objects compare
 * equal and share one constant hash and the text None.
 */
package app.deeplink;

import app.base.IntentSource;

public final class NoneFilter extends IntentSource {
    public static final NoneFilter INSTANCE = new NoneFilter(8);

    public NoneFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoneFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1451580930;
    }

    public String toString() {
        return "None";
    }
}
