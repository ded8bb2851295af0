/*
 * A value type with no fields. Any two instances are equal, every instance hashes to the same
 * constant, and each prints a fixed text reporting support as true.
 */
package app.cast;

public final class PresenceAvailability {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof PresenceAvailability) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the result is 1231 * 31 - 362349221 = -362311060.
        int supported = Boolean.hashCode(true);
        return supported * 31 - 362349221;
    }

    @Override
    public final String toString() {
        return "DiscordPresenceAvailability(supported=true, status=Connected via Gateway)";
    }
}
