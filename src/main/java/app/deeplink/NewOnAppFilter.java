/*
 * Filter marker whose shared INSTANCE is built with kind 8. Any two NewOnAppFilter objects are
 * equal regardless of kind, consistent with the constant hash code and the text NewOnApp.
 */
package app.deeplink;

import app.base.IntentSource;

public final class NewOnAppFilter extends IntentSource {
    public static final NewOnAppFilter INSTANCE = new NewOnAppFilter(8);

    public NewOnAppFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewOnAppFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1150795208;
    }

    public String toString() {
        return "NewOnApp";
    }
}
