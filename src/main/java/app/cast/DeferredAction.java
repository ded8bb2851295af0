/*
 * Runnable that applies one stored int to a target object according to kind: an orientation for an
 * Activity, a value for an IntConsumer, an audio focus change for an AudioFocusHolder's manager,
 * or an analytics event for a TrackHolder. The target must have the type that its kind casts to.
 */
package app.cast;

import analytics.EventData;
import analytics.EventLogger;

import android.app.Activity;

import java.util.function.IntConsumer;

import media.FocusRequest;

import playback.AudioFocusHolder;
import playback.AudioFocusManager;
import playback.ExoPlayerImpl;
import playback.PlayerSession;
import playback.TrackHolder;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredAction(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Activity) this.target).setRequestedOrientation(this.value);
                return;
            case 1:
                ((IntConsumer) this.target).accept(this.value);
                return;
            case 2:
                AudioFocusManager audioFocusManager = ((AudioFocusHolder) this.target).manager;
                int i = this.value;
                // The values match Android's audio focus codes: -3 and -2 are transient losses, -1
                // is a full loss and 1 is a gain; any other value is logged and dropped.
                if (!(i == -3 || i == -2)) {
                    if (i != -1) {
                        if (i != 1) {
                            common.HashHelper.logError(i, "Unknown focus change type: ", "AudioFocusManager");
                            return;
                        }
                        // On gain the state becomes 2 and, if a session exists, its player is
                        // called with 1.
                        audioFocusManager.setState(2);
                        PlayerSession playerSession = audioFocusManager.session;
                        if (playerSession != null) {
                            ExoPlayerImpl exoPlayerImpl = playerSession.player;
                            exoPlayerImpl.setPlayWhenReady(1, 1, exoPlayerImpl.getPlayerState());
                            return;
                        }
                        return;
                    }
                    // On full loss the player, if any, gets -1, focus is abandoned, and then the
                    // state becomes 1.
                    PlayerSession playerSession2 = audioFocusManager.session;
                    if (playerSession2 != null) {
                        ExoPlayerImpl exoPlayerImpl2 = playerSession2.player;
                        exoPlayerImpl2.setPlayWhenReady(-1, 2, exoPlayerImpl2.getPlayerState());
                    }
                    audioFocusManager.abandonFocus();
                    audioFocusManager.setState(1);
                    return;
                } else if (i != -2) {
                    FocusRequest focusRequest = audioFocusManager.request;
                    if (focusRequest == null || focusRequest.type != 1) {
                        audioFocusManager.setState(4);
                        return;
                    }
                }
                // Reached for -2 and for -3 with a type-1 request: the player gets 0 and the state
                // becomes 3.
                PlayerSession playerSession3 = audioFocusManager.session;
                if (playerSession3 != null) {
                    ExoPlayerImpl exoPlayerImpl3 = playerSession3.player;
                    exoPlayerImpl3.setPlayWhenReady(0, 1, exoPlayerImpl3.getPlayerState());
                }
                audioFocusManager.setState(3);
                return;
            default:
                TrackHolder trackHolder = (TrackHolder) this.target;
                EventLogger eventLogger = trackHolder.analytics;
                // Kind 3 and every unknown kind land here. value must be a valid index into
                // tracks, and event 1033 is logged with new event data.
                int trackId = trackHolder.tracks[this.value].id;
                eventLogger.logEvent(eventLogger.createEventTime(), 1033, new EventData(8));
                return;
        }
    }

    public DeferredAction(TrackHolder trackHolder, int value, boolean z) {
        this.kind = 3;
        this.target = trackHolder;
        this.value = value;
    }
}
