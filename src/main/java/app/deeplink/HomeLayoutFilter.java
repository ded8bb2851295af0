/*
 * Filter marker with a shared INSTANCE of kind 8. All HomeLayoutFilter objects compare equal
 * whatever kind they carry, so they behave as one key, with a fixed hash and the text HomeLayout.
 */
package app.deeplink;

import app.base.IntentSource;

public final class HomeLayoutFilter extends IntentSource {
    public static final HomeLayoutFilter INSTANCE = new HomeLayoutFilter(8);

    public HomeLayoutFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeLayoutFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -749551825;
    }

    public String toString() {
        return "HomeLayout";
    }
}
