/*
 * Holds an episode's current time and duration as an immutable pair compared by value.
 */
package app.ui5;

/**
 * Equality uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0; the hash is 31 times
 * the first field's hash plus the second's.
 */
public final class EpisodeProgress { public final double currentTime; public final double duration; public EpisodeProgress(double currentTime, double duration) { this.currentTime = currentTime; this.duration = duration; } @Override public final boolean equals(Object obj) { if (this == obj) return true; if (!(obj instanceof EpisodeProgress)) return false; EpisodeProgress other = (EpisodeProgress) obj; if (Double.compare(this.currentTime, other.currentTime) != 0) return false; return Double.compare(this.duration, other.duration) == 0; } @Override public final int hashCode() { int result0 = Double.hashCode(this.currentTime) * 31; int result1 = Double.hashCode(this.duration); return result0 + result1; } @Override public final String toString() { return "EpisodeProgress(currentTime=" + this.currentTime + ", duration=" + this.duration + ")"; } }
