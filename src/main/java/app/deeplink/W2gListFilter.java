/*
 * Filter marker whose INSTANCE is built with kind 8. Equality ignores kind and checks only the
 * class, so all W2gListFilter objects are interchangeable, with one fixed hash and the text
 * W2gList.
 */
package app.deeplink;

import app.base.IntentSource;

public final class W2gListFilter extends IntentSource {
    public static final W2gListFilter INSTANCE = new W2gListFilter(8);

    public W2gListFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof W2gListFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -377666716;
    }

    public String toString() {
        return "W2gList";
    }
}
