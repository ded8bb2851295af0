/*
 * Runs one of two non-suspending coroutine bodies over the player state and the watch view model,
 * chosen by mode. Mode 0 reports the duration and, for online playback of at least 60 seconds,
 * syncs watch progress once the position has moved far enough from the last synced one. Mode 1
 * skips the check when the player's timestamp lies within a window of the current time. Otherwise,
 * while playing at an outro position, it passes position, duration, playback time and timestamp to
 * checkSkipSegments.
 */
package app.comments;

import com.gallavex.belvirel.data.models.WatchInfoResponse;

import app.player2.PlayerState;
import app.runtime.ResultKt2;
import app.text.SpecialEffectsHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.Instant;

public final class WatchProgressSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chosen at construction and carried into every instance made by create.
     */
    public final int mode;
    public final PlayerState controller;
    public final WatchViewModel playerState;

    public WatchProgressSyncCoroutine(PlayerState controller, WatchViewModel viewModel, Continuation continuation,
                               int mode) {
        super(2, continuation);
        this.mode = mode;
        this.controller = controller;
        this.playerState = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any mode other than 0 produces a mode-1 instance.
        switch (this.mode) {
            case 0:
                return new WatchProgressSyncCoroutine(this.controller, this.playerState, continuation, 0);
            default:
                return new WatchProgressSyncCoroutine(this.controller, this.playerState, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation)obj2;
        CoroutineScope scope = (CoroutineScope)obj;
        switch (this.mode) {
            case 0: {
                WatchProgressSyncCoroutine coroutine = (WatchProgressSyncCoroutine)create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                WatchProgressSyncCoroutine coroutine = (WatchProgressSyncCoroutine)create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons;
        switch (this.mode) {
            case 0:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.throwIfFailed(obj);
                // The negated test also returns early for NaN, since NaN >= 60.0 is false.
                if (!(this.controller.getDuration() >= 60.0)) {
                    return Unit.INSTANCE;
                }
                final double pos = this.controller.getDuration();
                this.playerState.onDurationChanged(pos);
                final double pos2 = this.controller.getDuration();
                // offline playback is not synced
                if (!(pos2 < 60.0) && ((WatchUiState)this.playerState.stateFlow.getValue()).offlinePath == null) {
                    this.playerState.onDurationChanged(pos2);
                    final double lastSynced = this.playerState.lastSyncedPosition;
                    final double position = this.controller.getPosition();
                    // skip the sync when the position moved less than 15 seconds since the last one
                    if (!(lastSynced > 0.0) || !(Math.abs(lastSynced - position) < 15.0)) {
                        // Recorded before the sync call, so the next tick measures its gap from
                        // this position.
                        this.playerState.lastSyncedPosition = position;
                        WatchUiState value = (WatchUiState)this.playerState.stateFlow.getValue();
                        int animeId = this.playerState.animeId;
                        WatchInfoResponse data = value.watchInfo;
                        // Both external ids become null when watchInfo is null, while animeId and
                        // the episode number are always sent.
                        Integer malId = data != null ? data.getMalId() : null;
                        WatchInfoResponse data2 = value.watchInfo;
                        this.playerState.syncWatchProgress(animeId, malId,
                                data2 != null ? data2.getAnilistId() : null, value.currentEpisodeNumber, position);
                    }
                }
                return Unit.INSTANCE;
            default:
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt2.throwIfFailed(obj);
                // A duration of zero or less means no media is measured yet, so nothing is
                // checked.
                if (this.controller.getDuration() <= 0.0) {
                    return Unit.INSTANCE;
                }
                Instant.Companion companion = Instant.Companion;
                // Current time as epoch milliseconds, compared below with the player's own
                // timestamp.
                long instNowMs = new Instant(SpecialEffectsHelper.currentUtcInstant("instant(...)"))
                        .toEpochMilliseconds();
                if (EpisodeListBar.isWithinWindow(this.controller.getTimestamp(), instNowMs)) {
                    return Unit.INSTANCE;
                }
                final double pos3 = this.controller.getPosition();
                // Takes the larger of duration and buffered time. For example, duration 1400 and
                // buffered 1420 give 1420.
                final double dur = Math.max(this.controller.getDuration(), this.controller.getBufferedTime());
                final boolean playing = this.controller.isPlaying();
                // Stops unless the player is playing and EpisodeListBar.isOutroPosition accepts
                // the position for that length and playback time.
                if (!playing || !EpisodeListBar.isOutroPosition(pos3, dur, this.controller.getPlaybackTime())) {
                    return Unit.INSTANCE;
                }
                final double rate = this.controller.getPlaybackTime();
                final long ts = this.controller.getTimestamp();
                this.playerState.checkSkipSegments(pos3, dur, rate, ts);
                return Unit.INSTANCE;
        }
    }
}
