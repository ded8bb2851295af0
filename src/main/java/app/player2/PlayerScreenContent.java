/*
 * Holds every argument of PlayerUtils.playerOverlay and replays that call with a given composer,
 * so the overlay can be composed again from one stored object. The constructor takes the values in
 * the same order as the fields and as the call, and nothing is changed between capture and replay.
 * The three trailing ints are change-flag words rather than data, and invoke refreshes them with
 * ComposerOps.updateChangedFlags before each replay. invoke always returns Unit.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import com.gallavex.belvirel.data.models.SkipData;
import com.gallavex.belvirel.data.models.StreamingData;

import callbacks.Callback;
import kotlin.jvm.functions.Function1;
import app.cast.CastState;
import app.cast.PipState;
import chat.ChatAnswerPart;
import core.Unit2;
import kotlin.jvm.functions.Function2;
import app.snapshot.ComposerOps;
import androidx.compose.ui.Modifier;

public final class PlayerScreenContent implements Function2 {
    /**
     * Set once in the constructor and only read in invoke, where each field goes to playerOverlay
     * unchanged.
     */
    public final PlayerState player;
    public final StreamingData streamingData;
    public final SkipData introSkip;
    public final SkipData outroSkip;
    /**
     * title and subtitle are both Strings and sit far apart in the call, so keep each in its own
     * slot.
     */
    public final String title;
    public final boolean showControls;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSettings;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onPrevious;
    public final kotlin.jvm.functions.Function0 onPlayPause;
    public final kotlin.jvm.functions.Function0 onSeekForward;
    public final kotlin.jvm.functions.Function0 onSeekBack;
    public final kotlin.jvm.functions.Function0 onVolume;
    public final kotlin.jvm.functions.Function0 onSpeed;
    public final kotlin.jvm.functions.Function0 onFullscreen;
    /**
     * onDismissed is the only one-argument callback; every other callback field is a Function0.
     */
    public final kotlin.jvm.functions.Function1 onDismissed;
    public final boolean isLocked;
    public final String subtitle;
    public final boolean isBuffering;
    public final kotlin.jvm.functions.Function0 onSubtitles;
    public final kotlin.jvm.functions.Function0 onAudio;
    public final kotlin.jvm.functions.Function0 onQuality;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final PipState uiState;
    public final ChatAnswerPart answerPart;
    public final CastState sheetState;
    public final kotlin.jvm.functions.Function0 onRetry;
    /**
     * showHud, showOverlay, canSeek and isLive form a run of four booleans, where a swap changes
     * behaviour without any type error.
     */
    public final boolean showHud;
    public final boolean showOverlay;
    public final boolean canSeek;
    public final boolean isLive;
    public final Modifier modifier;
    /**
     * index, lastIndex and count are the first, second and third flag words, passed last to
     * playerOverlay in that order.
     */
    public final int index;
    public final int lastIndex;
    public final int count;

    /**
     * Parameter order equals field order, and callers must keep it, since many adjacent parameters
     * share a type and a swap would still compile.
     */
    public PlayerScreenContent(PlayerState player, StreamingData streamingData, SkipData introSkip, SkipData outroSkip, String title, boolean showControls, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSettings, kotlin.jvm.functions.Function0 onNext, kotlin.jvm.functions.Function0 onPrevious, kotlin.jvm.functions.Function0 onPlayPause, kotlin.jvm.functions.Function0 onSeekForward, kotlin.jvm.functions.Function0 onSeekBack, kotlin.jvm.functions.Function0 onVolume, kotlin.jvm.functions.Function0 onSpeed, kotlin.jvm.functions.Function0 onFullscreen, kotlin.jvm.functions.Function1 onDismissed, boolean isLocked, String subtitle, boolean isBuffering, kotlin.jvm.functions.Function0 onSubtitles, kotlin.jvm.functions.Function0 onAudio, kotlin.jvm.functions.Function0 onQuality, boolean isPlaying, boolean isLoading, PipState uiState, ChatAnswerPart answerPart, CastState sheetState, kotlin.jvm.functions.Function0 onRetry, boolean showHud, boolean showOverlay, boolean canSeek, boolean isLive, Modifier modifier, int index, int lastIndex, int count) {
        this.player = player;
        this.streamingData = streamingData;
        this.introSkip = introSkip;
        this.outroSkip = outroSkip;
        this.title = title;
        this.showControls = showControls;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onPlayPause = onPlayPause;
        this.onSeekForward = onSeekForward;
        this.onSeekBack = onSeekBack;
        this.onVolume = onVolume;
        this.onSpeed = onSpeed;
        this.onFullscreen = onFullscreen;
        this.onDismissed = onDismissed;
        this.isLocked = isLocked;
        this.subtitle = subtitle;
        this.isBuffering = isBuffering;
        this.onSubtitles = onSubtitles;
        this.onAudio = onAudio;
        this.onQuality = onQuality;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.uiState = uiState;
        this.answerPart = answerPart;
        this.sheetState = sheetState;
        this.onRetry = onRetry;
        this.showHud = showHud;
        this.showOverlay = showOverlay;
        this.canSeek = canSeek;
        this.isLive = isLive;
        this.modifier = modifier;
        this.index = index;
        this.lastIndex = lastIndex;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Throws NullPointerException when changed is null. Its value is otherwise ignored,
        // because the flag words come from the fields.
        changed.getClass();
        // In Compose, bit 0 of the first flag word forces recomposition, so the replay runs
        // instead of skipping; for example, index 4 becomes 5 before updating.
        int changedInstance = ComposerOps.updateChangedFlags(this.index | 1);
        // The other two words are updated without that bit.
        int changedInstance2 = ComposerOps.updateChangedFlags(this.lastIndex);
        int changedInstance3 = ComposerOps.updateChangedFlags(this.count);
        // Arguments must follow playerOverlay's parameter order exactly; many neighbours are
        // Function0s or booleans, so a swap still compiles.
        PlayerUtils.playerOverlay(this.player, this.streamingData, this.introSkip, this.outroSkip, this.title, this.showControls, this.onBack, this.onSettings, this.onNext, this.onPrevious, this.onPlayPause, this.onSeekForward, this.onSeekBack, this.onVolume, this.onSpeed, this.onFullscreen, this.onDismissed, this.isLocked, this.subtitle, this.isBuffering, this.onSubtitles, this.onAudio, this.onQuality, this.isPlaying, this.isLoading, this.uiState, this.answerPart, this.sheetState, this.onRetry, this.showHud, this.showOverlay, this.canSeek, this.isLive, this.modifier, (Composer) composer, changedInstance, changedInstance2, changedInstance3);
        return Unit2.INSTANCE;
    }
}
