/*
 * Five coroutine bodies, chosen by classId, that react to player changes. Branches 0 to 3 set or
 * toggle a flag and record timestamps through PlayerUtils or ActionConstants, depending on
 * fullscreen, the selected audio or a recorded seek. The default branch keeps the local player in
 * line with a shared W2gUiState. It projects the shared position forward by the wall time elapsed
 * since the state was stamped and clamps it to the duration. It seeks only when drift exceeds a
 * tolerance, throttled while playing, and then shows or hides the controls from the shared playing
 * flag, buffering and the lock.
 */
package app.player2;

import androidx.compose.runtime.MutableState;

import app.chat3.ActionConstants;
import app.chat3.W2gUiState;
import app.env.Environment2;
import app.download.MediaHelper;

import com.gallavex.belvirel.data.models.W2gPlayerState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerTimeSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ int $r8$classId;
    public final PlayerState player;
    /**
     * A Boolean flag in branches 0 and 1, a timestamp-related state in 2 and 3, and a W2gUiState
     * in the default branch.
     */
    public final MutableState playingState;
    /**
     * In the default branch it holds the wall-clock millis of the last seek correction, which
     * drives the 2000 ms throttle.
     */
    public final MutableState positionState;

    public /* synthetic */ PlayerTimeSyncLambda(PlayerState player, MutableState playingState, MutableState positionState, Continuation continuation, int classId) {
        super(2, continuation);
        this.$r8$classId = classId;
        this.player = player;
        this.playingState = playingState;
        this.positionState = positionState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Ids outside 0 to 3 clone as 4, the default branch.
        int classId = this.$r8$classId;
        MutableState positionState = this.positionState;
        MutableState playingState = this.playingState;
        PlayerState player = this.player;
        switch (classId) {
            case 0:
                return new PlayerTimeSyncLambda(player, playingState, positionState, continuation, 0);
            case 1:
                return new PlayerTimeSyncLambda(player, playingState, positionState, continuation, 1);
            case 2:
                return new PlayerTimeSyncLambda(player, playingState, positionState, continuation, 2);
            case 3:
                return new PlayerTimeSyncLambda(player, playingState, positionState, continuation, 3);
            default:
                return new PlayerTimeSyncLambda(player, playingState, positionState, continuation, 4);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (classId) {
            case 0: {
                PlayerTimeSyncLambda lambda = (PlayerTimeSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PlayerTimeSyncLambda lambda = (PlayerTimeSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                PlayerTimeSyncLambda lambda = (PlayerTimeSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                PlayerTimeSyncLambda lambda = (PlayerTimeSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PlayerTimeSyncLambda lambda = (PlayerTimeSyncLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        double targetTime;
        Unit unit = Unit.INSTANCE;
        // Floor used when the elapsed time comes out negative in the default branch.
        long minElapsed = 0;
        MutableState positionState = this.positionState;
        MutableState playingState = this.playingState;
        PlayerState player = this.player;
        switch (this.$r8$classId) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // In fullscreen the flag is forced true; the timestamp is recorded either way.
                if (player.isFullscreen()) {
                    PlayerUtils.writeFlag(playingState, true);
                }
                PlayerUtils.markTimestamp(positionState, playingState, false);
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Nothing happens while selectedAudio is zero or below.
                if (((Number) player.selectedAudio.getValue()).intValue() > 0) {
                    if (player.isFullscreen()) {
                        PlayerUtils.writeFlag(playingState, true);
                        PlayerUtils.markTimestamp(positionState, playingState, false);
                    } else {
                        // Outside fullscreen the flag is set to the negation of
                        // PlayerUtils.readFlag, and a timestamp is recorded only when the result
                        // is true.
                        playingState.setValue(Boolean.valueOf(!PlayerUtils.readFlag(playingState)));
                        if (((Boolean) playingState.getValue()).booleanValue()) {
                            PlayerUtils.markTimestamp(positionState, playingState, false);
                        }
                    }
                }
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                // Runs only once a seek time above zero exists; the states reach markTimestamp in
                // the order playingState, positionState, with true as the last argument, the
                // reverse of branch 0.
                if (((Number) player.lastSeekTime.getValue()).longValue() > 0) {
                    PlayerUtils.markTimestamp(playingState, positionState, true);
                }
                return unit;
            case 3:
                ResultKt.throwOnFailure(obj);
                // Same as branch 2, routed through ActionConstants.
                if (((Number) player.lastSeekTime.getValue()).longValue() > 0) {
                    ActionConstants.markTimestamp(playingState, positionState, true);
                }
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                W2gPlayerState w2gPlayerState = ((W2gUiState) playingState.getValue()).getPlayerState();
                // A timestamp of zero or below means no shared state yet; then the only effect is
                // hiding the controls while buffering.
                if (w2gPlayerState.getTimestamp() > 0) {
                    double duration = player.getDuration();
                    // A shared time of zero or below yields a target of 0, which the targetTime >
                    // 0 check below turns into no seek.
                    if (w2gPlayerState.getCurrentTime() <= 0.0d) {
                        targetTime = 0.0d;
                    } else {
                        if (w2gPlayerState.getPlaying() && w2gPlayerState.getTimestamp() > 0) {
                            // Wall time since the shared state was stamped; a negative value,
                            // where the stamp is ahead of the local clock, becomes 0.
                            long nowMillis = MediaHelper.nowMillis() - w2gPlayerState.getTimestamp();
                            if (nowMillis < 0) {
                                nowMillis = minElapsed;
                            }
                            // Converts millis to seconds, e.g. 3500 ms elapsed becomes 3.5.
                            targetTime = nowMillis / 1000.0d;
                        } else {
                            targetTime = 0.0d;
                        }
                        // When paused the added time is 0, so the target is the shared time
                        // itself; playing from 100.0, stamped 3500 ms ago, the target is 103.5.
                        targetTime = w2gPlayerState.getCurrentTime() + targetTime;
                        if (duration > 0.0d) {
                            // With a known duration the target is clamped to 0..duration, e.g.
                            // 103.5 against a 90.0 duration becomes 90.0.
                            targetTime = Environment2.clamp(targetTime, 0.0d, duration);
                        } else if (targetTime < 0.0d) {
                            targetTime = 0.0d;
                        }
                    }
                    // A target of exactly 0 never leads to a seek.
                    if (targetTime > 0.0d) {
                        double drift = Math.abs(player.getPosition() - targetTime);
                        // While playing, drift up to 1.25 s is accepted; while paused, up to 0.75
                        // s.
                        double tolerance = w2gPlayerState.getPlaying() ? 1.25d : 0.75d;
                        long now = MediaHelper.nowMillis();
                        // True once at least 2000 ms have passed since the correction time stored
                        // in positionState.
                        boolean throttleElapsed = now - ((Number) positionState.getValue()).longValue() >= 2000;
                        // More than 12 s of drift skips the throttle.
                        boolean largeDrift = drift > 12.0d;
                        // While playing, small corrections wait for the throttle window; large drift seeks at once
                        if (drift > tolerance && (!w2gPlayerState.getPlaying() || throttleElapsed || largeDrift)) {
                            // Example: playing at 100.0 with a target of 103.5, the drift of 3.5
                            // exceeds 1.25, so it seeks if the throttle has elapsed; when paused,
                            // the same drift seeks at once.
                            player.setSeekTarget(new Double(targetTime));
                            // Stores this time so the next small correction waits a further 2000
                            // ms.
                            positionState.setValue(Long.valueOf(now));
                        }
                    }
                    // Hides the controls while the shared state plays and the player buffers, and
                    // shows them while paused and locked; in any other combination visibility is
                    // left alone.
                    if (w2gPlayerState.getPlaying() && player.isBuffering()) {
                        player.setControlsVisible(false);
                    } else if (!w2gPlayerState.getPlaying() && player.isLocked()) {
                        player.setControlsVisible(true);
                    }
                } else if (player.isBuffering()) {
                    player.setControlsVisible(false);
                }
                return unit;
        }
    }
}
