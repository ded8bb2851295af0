package app.player2;

import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.List;

/**
 * The primitive getters cast and unbox what is stored, so a holder read through one of them must
 * never hold null.
 */
public final class PlayerState {
    public final MutableState audioCount;
    public final MutableState brightness;
    public final MutableState bufferedTime;
    public final MutableState buffering;
    public final MutableState cacheSize;
    public final MutableState chapters;
    public final MutableState controlsVisible;
    public final MutableState dragging;
    public final MutableState duration;
    public final MutableState ended;
    public final MutableState errorCode;
    public final MutableState errorMessage;
    public final MutableState extraItems;
    public final MutableState fontSize;
    public final MutableState fullscreen;
    public final MutableState hoverPosition;
    public final MutableState lastSeekTime;
    public final MutableState loaded;
    public final MutableState loadingJob;
    public final MutableState locked;
    public final MutableState<Double> maxVolume;
    public final MutableState muted;
    public final MutableState paused;
    public final MutableState pendingJob;
    public final MutableState playbackTime;
    public final MutableState playing;
    public final MutableState position;
    public final MutableState retryCount;
    public final MutableState scaleMode;
    public final MutableState seekStep;
    public final MutableState seekTarget;
    public final MutableState selectedAudio;
    public final MutableState selectedTrack;
    public final MutableState seeking;
    public final MutableState settings;
    public final MutableState speed;
    public final MutableState subtitle;
    public final MutableState subtitleCount;
    public final MutableState timestamp;
    public final MutableState tracks;
    /** Whether the episode list has an episode before / after the current one (the watch screen sets them). */
    public final MutableState hasPreviousEpisode = g1.t_2.A(Boolean.FALSE);
    public final MutableState hasNextEpisode = g1.t_2.A(Boolean.FALSE);
    /** Cast sync (SuspendTask2): whether a cast device is connected, whether a cast session has started on it, the cast
     * playback status ("playing", "paused" ...) and the status line shown over the player ("Casting to ..."). */
    public final MutableState isCastConnected = g1.t_2.A(Boolean.FALSE);
    public final MutableState castSessionStarted = g1.t_2.A(Boolean.FALSE);
    public final MutableState playbackStatus = g1.t_2.A(null);
    public final MutableState statusMessage = g1.t_2.A(null);
    /** The position (seconds) under the name the cast sync writes. */
    public final MutableState currentPosition;

    public PlayerState(VideoPlayerConfig videoPlayerConfig) {
        // speed, cacheSize, fontSize, seekStep and loaded take their starting values from fields
        // of this same config.
        this.settings = g1.t_2.A(videoPlayerConfig);
        Boolean bool = Boolean.FALSE;
        Double zero = Double.valueOf(0.0d);
        this.paused = g1.t_2.A(bool);
        this.buffering = g1.t_2.A(bool);
        this.ended = g1.t_2.A(bool);
        this.position = g1.t_2.A(zero);
        this.duration = g1.t_2.A(zero);
        this.seeking = g1.t_2.A(bool);
        // Null means no error, and setErrorMessage(null) clears it.
        this.errorMessage = g1.t_2.A(null);
        this.brightness = g1.t_2.A(zero);
        this.controlsVisible = g1.t_2.A(bool);
        // A null seek target means no seek is pending. PlayerResetAction variant 6 checks this
        // before stamping the time.
        this.seekTarget = g1.t_2.A(null);
        this.timestamp = g1.t_2.A(0L);
        this.playbackTime = g1.t_2.A(zero);
        this.bufferedTime = g1.t_2.A(zero);
        this.loadingJob = g1.t_2.A(null);
        this.hoverPosition = g1.t_2.A(null);
        // Chapters, selected track, subtitle and error code all start null, so whatever reads them
        // must accept null.
        this.chapters = g1.t_2.A(null);
        this.locked = g1.t_2.A(bool);
        this.selectedTrack = g1.t_2.A(null);
        // The volume ceiling starts at 100.
        this.maxVolume = g1.t_2.A(Double.valueOf(100.0d));
        g1.t_2.A(zero);
        this.subtitle = g1.t_2.A(null);
        this.fullscreen = g1.t_2.A(bool);
        this.loaded = g1.t_2.A(videoPlayerConfig.muted);
        this.scaleMode = g1.t_2.A("Fit");
        this.playing = g1.t_2.A(bool);
        this.muted = g1.t_2.A(bool);
        this.subtitleCount = g1.t_2.A(0);
        this.audioCount = g1.t_2.A(0);
        // tracks and extraItems start out holding the same empty list instance.
        java.util.List emptyList = zj.u_2.r;
        this.tracks = g1.t_2.A(emptyList);
        this.extraItems = g1.t_2.A(emptyList);
        this.errorCode = g1.t_2.A(null);
        this.selectedAudio = g1.t_2.A(0);
        this.lastSeekTime = g1.t_2.A(0L);
        this.speed = g1.t_2.A(videoPlayerConfig.speed);
        this.cacheSize = g1.t_2.A(videoPlayerConfig.subtitleSize);
        this.fontSize = g1.t_2.A(videoPlayerConfig.enhancements);
        this.seekStep = g1.t_2.A(videoPlayerConfig.utilities);
        this.retryCount = g1.t_2.A(0);
        this.pendingJob = g1.t_2.A(null);
        this.dragging = g1.t_2.A(bool);
        this.currentPosition = this.position;
    }

    /** What is playing: the config the player was opened with (its url and start position). */
    public final VideoPlayerConfig mediaInfo() {
        return getSettings();
    }

    /** Paused by the user (not by the player), so a resync keeps it paused. */
    public final boolean isPausedByUser() {
        return ((Boolean) this.paused.getValue()).booleanValue();
    }

    public final void setPlaying(boolean z) {
        this.playing.setValue(Boolean.valueOf(z));
    }

    public final void setDuration(double d) {
        this.duration.setValue(Double.valueOf(d));
    }

    /** Puts back a duration known before the cast session. */
    public final void restoreDuration(double d) {
        setDuration(d);
    }

    public final double currentDuration() {
        return getDuration();
    }

    /** Position and duration in seconds, as the Discord presence reads them. */
    public final double getCurrentPositionSeconds() {
        return getPosition();
    }

    public final double getDurationSeconds() {
        return getDuration();
    }

    public final void updatePlaybackStatus(String str) {
        this.playbackStatus.setValue(str);
    }

    public final void setStatusMessage(String str) {
        this.statusMessage.setValue(str);
    }

    /**
     * Position starts at 0.0, so this only throws if null is later stored.
     */
    public final double getPosition() {
        return ((Number) this.position.getValue()).doubleValue();
    }

    public final void setErrorMessage(String str) {
        this.errorMessage.setValue(str);
    }

    public final void setPosition(double d) {
        this.position.setValue(Double.valueOf(d));
    }

    public final void setBuffering(boolean z) {
        this.buffering.setValue(Boolean.valueOf(z));
    }

    public final void setSeeking(boolean z) {
        this.seeking.setValue(Boolean.valueOf(z));
    }

    public final void setBufferedTime(double d) {
        this.bufferedTime.setValue(Double.valueOf(d));
    }

    public final void setPlaybackTime(double d) {
        this.playbackTime.setValue(Double.valueOf(d));
    }

    public final void setPaused(boolean z) {
        this.paused.setValue(Boolean.valueOf(z));
    }

    public final void setControlsVisible(boolean z) {
        this.controlsVisible.setValue(Boolean.valueOf(z));
    }

    public final void setSeekTarget(Double d) {
        this.seekTarget.setValue(d);
    }

    public final void setSubtitle(String str) {
        this.subtitle.setValue(str);
    }

    public final void setLastSeekTime(long j) {
        this.lastSeekTime.setValue(Long.valueOf(j));
    }

    public final void setChapters(ArrayList arrayList) {
        this.chapters.setValue(arrayList);
    }

    public final VideoPlayerConfig getSettings() {
        return (VideoPlayerConfig) this.settings.getValue();
    }

    public final boolean isLocked() {
        return ((Boolean) this.locked.getValue()).booleanValue();
    }

    public final boolean isBuffering() {
        return ((Boolean) this.buffering.getValue()).booleanValue();
    }

    public final boolean isSeeking() {
        return ((Boolean) this.seeking.getValue()).booleanValue();
    }

    public final double getBufferedTime() {
        return ((Number) this.bufferedTime.getValue()).doubleValue();
    }

    public final double getPlaybackTime() {
        return ((Number) this.playbackTime.getValue()).doubleValue();
    }

    public final boolean isPlaying() {
        return ((Boolean) this.playing.getValue()).booleanValue();
    }

    public final boolean isMuted() {
        return ((Boolean) this.muted.getValue()).booleanValue();
    }

    public final boolean isFullscreen() {
        return ((Boolean) this.fullscreen.getValue()).booleanValue();
    }

    public final boolean isControlsVisible() {
        return ((Boolean) this.controlsVisible.getValue()).booleanValue();
    }

    public final long getTimestamp() {
        return ((Number) this.timestamp.getValue()).longValue();
    }

    public final boolean isLoaded() {
        return ((Boolean) this.loaded.getValue()).booleanValue();
    }

    /**
     * Returns null while no seek is pending.
     */
    public final Double getSeekTarget() {
        return (Double) this.seekTarget.getValue();
    }

    /**
     * Returns null until a track is selected, or after null is stored again.
     */
    public final Integer getSelectedTrack() {
        return (Integer) this.selectedTrack.getValue();
    }

    /**
     * Starts as the empty list, not null.
     */
    public final List<kotlin.Pair<Integer, String>> getTracks() {
        return (List) this.tracks.getValue();
    }

    public final double getDuration() {
        return ((Number) this.duration.getValue()).doubleValue();
    }

    /**
     * Counts up from 0, one step per call to PlayerResetAction variant 4.
     */
    public final int getRetryCount() {
        return ((Number) this.retryCount.getValue()).intValue();
    }

    /** Whether the media is loaded and ready to play, and how often the user touched the player. */
    public final MutableState prepared = g1.t_2.A(Boolean.FALSE);
    public final MutableState interactions = g1.t_2.A(0);

    public final boolean isPrepared() {
        return ((Boolean) this.prepared.getValue()).booleanValue();
    }

    /** Loading until the media is ready, and again while it buffers. */
    public final boolean isLoading() {
        return !isPrepared() || isBuffering();
    }

    public final int getInteractionCount() {
        return ((Number) this.interactions.getValue()).intValue();
    }

    /** When the user last acted on the player: the time the key handler (and a seek) stamps. */
    public final long getActivityTimestamp() {
        return ((Number) this.lastSeekTime.getValue()).longValue();
    }

    /** The message shown over the picture; null shows none. */
    public final String getSubtitle() {
        return (String) this.subtitle.getValue();
    }

    /** Whether the previous episode can be played (the key handler's previous-episode keys). */
    public final boolean canPlayPrevious() {
        return ((Boolean) this.hasPreviousEpisode.getValue()).booleanValue();
    }

    /** The mpv screen's subtitle pick ("NONE" = off) and its subtitle tracks (url, label, selected), held until TrackSelector hands them to mpv. */
    public final MutableState pendingTrackCode = g1.t_2.A(null);
    public final MutableState pendingTracks = g1.t_2.A(null);

    public final void updatePendingTracks(java.util.List tracks) {
        this.pendingTracks.setValue(tracks);
    }

    /** The config the player was opened with (TrackSelector's name). */
    public final VideoPlayerConfig config() {
        return getSettings();
    }
}
