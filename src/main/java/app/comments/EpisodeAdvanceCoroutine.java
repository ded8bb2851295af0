/*
 * Coroutine body with three modes sharing one player state, one UI state and the view model. Kinds
 * 0 and 1 move to the nearest later or earlier episode while playback runs with no offline path.
 * Kind 2 reports that the auto-next point has been reached once enough of the media has played,
 * the player is not buffering and the stored timestamp is more than 3000 ms old. create copies the
 * captured fields into a new instance for a given completion, and invoke builds that instance and
 * runs its body at once. Every path returns Unit.
 */
package app.comments;

import com.gallavex.belvirel.data.models.EpisodeItem;
import com.gallavex.belvirel.data.models.WatchInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;

import app.player2.PlayerState;
import app.text.SpecialEffectsHelper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import core.Unit2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import datetime.InstantValue;
import kotlin.jvm.functions.Function2;
import results.ResultKt2;
import kotlin.coroutines.Continuation;

public final class EpisodeAdvanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object result) {
        EpisodeItem nextEp;
        EpisodeItem nextEp2;
        EpisodeItem prevEp;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.Unit unit = Unit2.INSTANCE;
        WatchViewModel watchViewModel = this.owner;
        WatchUiState watchUiState = this.state;
        PlayerState playerState = this.playerState;
        // kind comes from the constructor: 0 and 1 from the five-argument one, 2 from the
        // four-argument one, and create preserves it.
        switch (this.kind) {
            case 0:
                ResultKt2.throwOnFailure(result);
                // All three checks must hold: a non-zero subtitle count, no offline path in the UI
                // state, and the player playing. Otherwise the body returns Unit without touching
                // the episode.
                if (((Number) playerState.subtitleCount.getValue()).intValue() != 0 && watchUiState.offlinePath == null && playerState.isPlaying()) {
                    WatchInfoResponse episodeData = watchUiState.episodeData;
                    // A missing response, a null episode list or no later episode each leave
                    // nextEp null, so no episode is selected.
                    if (episodeData != null) {
                        Iterable episodes2 = episodeData.getEpisodes();
                        if (episodes2 != null) {
                            // Example: with current episode 3 and episodes 1, 2, 4 and 5, the
                            // filter keeps 4 and 5.
                            ArrayList destination = new ArrayList();
                            for (Object element : episodes2) {
                                if (((EpisodeItem) element).getNumber() > watchUiState.currentEpisodeNumber) {
                                    destination.add(element);
                                }
                            }
                            // Lowest-numbered episode after the current one
                            Iterator iterator = destination.iterator();
                            if (iterator.hasNext()) {
                                nextEp2 = (EpisodeItem) iterator.next();
                                if (iterator.hasNext()) {
                                    // Tracks the smallest number seen. The strict comparison keeps
                                    // the first of several episodes that share a number; for 4 and
                                    // 5 the result is 4.
                                    int nVal = nextEp2.getNumber();
                                    do {
                                        EpisodeItem episodeItem2 = (EpisodeItem) iterator.next();
                                        int nVal2 = episodeItem2.getNumber();
                                        if (nVal > nVal2) {
                                            nextEp2 = episodeItem2;
                                            nVal = nVal2;
                                        }
                                    } while (iterator.hasNext());
                                    nextEp = nextEp2;
                                } else {
                                    nextEp = nextEp2;
                                }
                            } else {
                                nextEp = null;
                            }
                        } else {
                            nextEp = null;
                        }
                    } else {
                        nextEp = null;
                    }
                    if (nextEp != null) {
                        // Selection goes through the view model; this coroutine does not change
                        // the UI state it holds.
                        watchViewModel.selectEpisode(nextEp.getNumber());
                    }
                }
                return unit;
            case 1:
                ResultKt2.throwOnFailure(result);
                // Mirror of kind 0, gated on a non-zero audio count, no offline path and playback
                // running.
                if (((Number) playerState.audioCount.getValue()).intValue() != 0 && watchUiState.offlinePath == null && playerState.isPlaying()) {
                    WatchInfoResponse episodeData2 = watchUiState.episodeData;
                    if (episodeData2 != null) {
                        Iterable episodes3 = episodeData2.getEpisodes();
                        if (episodes3 != null) {
                            ArrayList destination2 = new ArrayList();
                            for (Object element2 : episodes3) {
                                // Only strictly lower numbers pass, so the current episode is
                                // never chosen. With current 3 and episodes 1, 2, 4 and 5, the
                                // candidates are 1 and 2.
                                if (((EpisodeItem) element2).getNumber() < watchUiState.currentEpisodeNumber) {
                                    destination2.add(element2);
                                }
                            }
                            // Highest-numbered episode before the current one
                            Iterator iterator2 = destination2.iterator();
                            if (iterator2.hasNext()) {
                                prevEp = (EpisodeItem) iterator2.next();
                                if (iterator2.hasNext()) {
                                    int nVal3 = prevEp.getNumber();
                                    do {
                                        EpisodeItem episodeItem3 = (EpisodeItem) iterator2.next();
                                        int nVal4 = episodeItem3.getNumber();
                                        // Keeps the largest number seen, and the first one on
                                        // ties; for 1 and 2 the result is 2.
                                        if (nVal3 < nVal4) {
                                            prevEp = episodeItem3;
                                            nVal3 = nVal4;
                                        }
                                    } while (iterator2.hasNext());
                                    nextEp = prevEp;
                                } else {
                                    nextEp = prevEp;
                                }
                            } else {
                                nextEp = null;
                            }
                        } else {
                            nextEp = null;
                        }
                    } else {
                        nextEp = null;
                    }
                    if (nextEp != null) {
                        watchViewModel.selectEpisode(nextEp.getNumber());
                    }
                }
                return unit;
            default:
                ResultKt2.throwOnFailure(result);
                // With auto-next off, nothing else is read.
                if (!watchUiState.autoNext) {
                    return unit;
                }
                double duration = playerState.getDuration();
                double bufferedTime = playerState.getBufferedTime();
                // The larger of duration and buffered time is the length that every later check
                // and the report use, so a duration below the buffered time does not lower the
                // threshold.
                double maxDuration = Math.max(duration, bufferedTime);
                // Returns early when the length is under 60, playback is below syncPercentage
                // percent of the length, or the player is buffering. Example: a length of 1200 and
                // syncPercentage 85 give a threshold of 1020, so a playback time of 1000 returns
                // and 1030 goes on. The negated >= also returns when either side is NaN.
                if (maxDuration < 60.0 || !(playerState.getPlaybackTime() >= (watchUiState.syncPercentage / 100.0d) * maxDuration) || playerState.isBuffering()) {
                    return unit;
                }
                InstantValue nowIv = new InstantValue(SpecialEffectsHelper.currentUtcInstant("instant(...)"));
                long nowMs = nowIv.toEpochMilliseconds();
                long seekMs = playerState.getTimestamp();
                // Compares the current UTC time in epoch milliseconds with the stored timestamp.
                // Example: now 10000 and timestamp 7500 differ by 2500, which returns; timestamp
                // 6900 differs by 3100, which goes on.
                if (nowMs - seekMs <= 3000) {
                    return unit;
                }
                double position = playerState.getPosition();
                double playbackTime = playerState.getPlaybackTime();
                long timestamp = playerState.getTimestamp();
                // Passes the current position, the length computed above rather than the raw
                // duration, the playback time and the stored timestamp.
                watchViewModel.onAutoNextReached(position, maxDuration, playbackTime, timestamp);
                return unit;
        }
    }
    public final int kind;
    public final WatchUiState state;
    public final WatchViewModel owner;
    public final PlayerState playerState;
    /**
     * Used for kinds 0 and 1. Its argument order differs from the kind 2 constructor, and create
     * relies on that to pick the right one.
     */
    public EpisodeAdvanceCoroutine(PlayerState playerstate, WatchUiState state, WatchViewModel owner, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.playerState = playerstate;
        this.state = state;
        this.owner = owner;
    }
    /**
     * Always builds a kind 2 instance.
     */
    public EpisodeAdvanceCoroutine(WatchUiState state, PlayerState playerstate, WatchViewModel owner, Continuation completion) {
        super(2, completion);
        this.kind = 2;
        this.state = state;
        this.playerState = playerstate;
        this.owner = owner;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new EpisodeAdvanceCoroutine(this.playerState, this.state, this.owner, completion, 0);
            case 1:
                return new EpisodeAdvanceCoroutine(this.playerState, this.state, this.owner, completion, 1);
            default:
                return new EpisodeAdvanceCoroutine(this.state, this.playerState, this.owner, completion);
        }
    }
    @Override
    public final Object invoke(Object receiver, Object value2) {
        switch (this.kind) {
            case 0:
                EpisodeAdvanceCoroutine episodeAdvanceCoroutine = (EpisodeAdvanceCoroutine) create((CoroutineScope) receiver, (Continuation) value2);
                kotlin.Unit unit = Unit2.INSTANCE;
                episodeAdvanceCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                EpisodeAdvanceCoroutine episodeAdvanceCoroutine2 = (EpisodeAdvanceCoroutine) create((CoroutineScope) receiver, (Continuation) value2);
                kotlin.Unit unit2 = Unit2.INSTANCE;
                episodeAdvanceCoroutine2.invokeSuspend(unit2);
                return unit2;
            default:
                EpisodeAdvanceCoroutine episodeAdvanceCoroutine3 = (EpisodeAdvanceCoroutine) create((CoroutineScope) receiver, (Continuation) value2);
                kotlin.Unit unit3 = Unit2.INSTANCE;
                episodeAdvanceCoroutine3.invokeSuspend(unit3);
                return unit3;
        }
    }
}
