/*
 * Immutable value pairing a minimum level with a rank title; equality, hashing and the text form
 * are all based on both fields.
 */
package app.ui3;

public final class RankTitle {
    public final int minLevel;
    public final String title;

    public RankTitle(int minLevel, String title) {
        this.minLevel = minLevel;
        this.title = title;
    }

    /** The level that unlocks the rank, and its name, as Kotlin callers read them (RoadmapContent's ranks). */
    public final int getLevel() {
        return this.minLevel;
    }

    public final String getName() {
        return this.title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RankTitle)) {
            return false;
        }
        RankTitle that = (RankTitle) other;
        // Both fields must match, so two ranks with the same level but different titles are
        // unequal.
        return this.minLevel == that.minLevel && this.title.equals(that.title);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.minLevel);
        // Computes 31 * minLevel + title.hashCode(); for minLevel 3 that is 93 plus the title's
        // hash.
        return this.title.hashCode() + (result * 31);
    }

    @Override
    public final String toString() {
        int i = this.minLevel;
        String title = this.title;
        // Produces text such as RankTitle(minLevel=5, title=Veteran).
        StringBuilder sb = new StringBuilder();
        sb.append("RankTitle(minLevel=");
        sb.append(i);
        sb.append(", title=");
        sb.append(title);
        sb.append(")");
        return sb.toString();
    }
}
