/*
 * Converts a start and end in milliseconds to seconds, clamps negatives to zero, and stores them
 * in a copy of the manager's current cast state.
 */
package app.cast;

public final class PlaybackWindowUpdater {
    public final CastManager player;

    public PlaybackWindowUpdater(CastManager player) {
        this.player = player;
    }

    public final void setPlaybackWindow(long startMs, long endMs) {
        CastManager player = this.player;
        CastState current = player.getState();
        double start = startMs / 1000.0;
        double end = endMs / 1000.0;
        // Example: startMs 1500 gives 1.5, and an endMs of -200 gives 0.0.
        if (start < 0) start = 0.0;
        if (end < 0) end = 0.0;
        player.setState(CastState.copy(current, false, false, null, start, end, false, false, null, 231));
    }
}
