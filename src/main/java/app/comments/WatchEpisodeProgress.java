/*
 * Immutable pair of a current time and a duration with value equality, a matching hash and a
 * readable string form.
 */
package app.comments;

public final class WatchEpisodeProgress {
    public final double currentTime;
    public final double duration;

    public WatchEpisodeProgress(double currentTime, double duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchEpisodeProgress)) {
            return false;
        }
        WatchEpisodeProgress progress = (WatchEpisodeProgress) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        if (Double.compare(this.currentTime, progress.currentTime) == 0 && Double.compare(this.duration, progress.duration) == 0) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the two Double hashes with the factor 31; for example, a current time and a
        // duration that each hash to 1 give 32.
        return (Double.hashCode(this.currentTime) * 31) + Double.hashCode(this.duration);
    }

    public String toString() {
        return "WatchEpisodeProgress(currentTime=" + this.currentTime + ", duration=" + this.duration + ")";
    }
}
