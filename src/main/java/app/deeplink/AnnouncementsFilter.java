/*
 * Stateless filter type whose shared INSTANCE passes kind 8 to IntentSource. Equality checks only
 * the class, so two instances built with different kinds still compare equal, which keeps them
 * consistent with the constant hash code.
 */
package app.deeplink;

import app.base.IntentSource;

public final class AnnouncementsFilter extends IntentSource {
    public static final AnnouncementsFilter INSTANCE = new AnnouncementsFilter(8);

    public AnnouncementsFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementsFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -454547450;
    }

    public String toString() {
        return "Announcements";
    }
}
