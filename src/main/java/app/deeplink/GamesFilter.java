/*
 * Filter marker whose INSTANCE uses kind 8. Equality depends only on the class and not on kind,
 * and the fixed hash code and the text Games agree with that.
 */
package app.deeplink;

import app.base.IntentSource;

public final class GamesFilter extends IntentSource {
    public static final GamesFilter INSTANCE = new GamesFilter(8);

    public GamesFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GamesFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -2056218437;
    }

    public String toString() {
        return "Games";
    }
}
