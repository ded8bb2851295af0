/*
 * Immutable holder of five int counts whose equals, hashCode and toString all use every field;
 * nothing checks that the counts are non-negative or that synced plus failed matches the total.
 */
package app.chat;

/**
 * Outcome of a watch-history sync: the number of entries and the per-service
 * success and failure counts.
 */
public final class WatchHistorySyncOutcome {
    public final int totalEntries;
    public final int malSynced;
    public final int anilistSynced;
    public final int malFailed;
    public final int anilistFailed;

    public WatchHistorySyncOutcome(int totalEntries, int malSynced, int anilistSynced, int malFailed,
            int anilistFailed) {
        this.totalEntries = totalEntries;
        this.malSynced = malSynced;
        this.anilistSynced = anilistSynced;
        this.malFailed = malFailed;
        this.anilistFailed = anilistFailed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(o instanceof WatchHistorySyncOutcome)) {
            return false;
        }
        WatchHistorySyncOutcome other = (WatchHistorySyncOutcome) o;
        // Fields are compared in declaration order and the first mismatch returns false.
        if (totalEntries != other.totalEntries) {
            return false;
        }
        if (malSynced != other.malSynced) {
            return false;
        }
        if (anilistSynced != other.anilistSynced) {
            return false;
        }
        if (malFailed != other.malFailed) {
            return false;
        }
        return anilistFailed == other.anilistFailed;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a totalEntries of 3 seeds the hash at 93
        // before the other counts go through o0.c_2.e.
        int hash = Integer.hashCode(totalEntries) * 31;
        int hash1 = o0.c_2.e(malSynced, hash, 31);
        int hash2 = o0.c_2.e(anilistSynced, hash1, 31);
        int hash3 = o0.c_2.e(malFailed, hash2, 31);
        // anilistFailed is added to hash3 as is, with no further multiply.
        return Integer.hashCode(anilistFailed) + hash3;
    }

    @Override
    public final String toString() {
        StringBuilder builder = o0.c_2.q(totalEntries, malSynced, "WatchHistorySyncOutcome(totalEntries=",
                ", malSynced=", ", anilistSynced=");
        v1.n_2.v(builder, anilistSynced, ", malFailed=", malFailed, ", anilistFailed=");
        return ab.e_2.j(builder, anilistFailed, ")");
    }
}
