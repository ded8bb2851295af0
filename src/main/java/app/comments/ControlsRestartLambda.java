/*
 * Holds 26 values plus three changed masks for ComposeExtractionExample.renderControls and makes
 * that call when invoked as a two-argument composable function. invoke converts each stored mask
 * with updateChangedFlags, setting the lowest bit only on the first. It then passes the composer
 * and the three converted masks after the 26 values. The incoming int argument is checked by
 * unboxing but otherwise ignored.
 */
package app.comments;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.Callback;
import app.functions.EventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlsRestartLambda implements Function2 {
    public final WatchUiState state;
    public final List items;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final EventHandler onPlay;
    public final EventHandler onPause;
    public final EventHandler onSeek;
    public final EventHandler onClose;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final List options;
    /**
     * Boxed index, which may be null; defaultIndex is boxed the same way.
     */
    public final Integer selectedIndex;
    public final EventHandler onOptionClick;
    public final List subtitles;
    public final Integer defaultIndex;
    public final EventHandler onFullscreen;
    public final EventHandler onMute;
    public final EventHandler onVolume;
    public final EventHandler onSpeed;
    public final EventHandler onQuality;
    public final EventHandler onRewind;
    public final EventHandler onForward;
    public final EventHandler onSettings;
    public final EventHandler onBack;
    public final EventHandler onLock;
    /**
     * Unlike most handlers here, this is a Function0 rather than an EventHandler.
     */
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final EventHandler onRetry;
    public final EventHandler onHide;
    /**
     * The three masks are stored as given and become the last three arguments of renderControls in
     * this order.
     */
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Fields are filled purely by position, so names mislead. For example, the List named title
     * becomes items, action becomes selectedIndex, focus becomes defaultIndex, and the final three
     * ints become changedFlags1 to changedFlags3.
     */
    public ControlsRestartLambda(WatchUiState controls, List title, kotlin.jvm.functions.Function0 subtitle, EventHandler activity,
                          EventHandler host, EventHandler zoomedImages, EventHandler hint,
                          kotlin.jvm.functions.Function0 branchGroups, List states, Integer action, EventHandler offlineMode, List serverGroups,
                          Integer focus, EventHandler destinationId, EventHandler duration, EventHandler unwatchedEps,
                          EventHandler hint2, EventHandler onNextEpisode, EventHandler onPrevious, EventHandler onSkip,
                          EventHandler openSettings, EventHandler y1, EventHandler x1, kotlin.jvm.functions.Function0 barRemoveDelay,
                          EventHandler focused, EventHandler amount, int marker, int onOpenSettings, int flags3) {
        this.state = controls;
        this.items = title;
        this.onSelect = subtitle;
        this.onPlay = activity;
        this.onPause = host;
        this.onSeek = zoomedImages;
        this.onClose = hint;
        this.onToggle = branchGroups;
        this.options = states;
        this.selectedIndex = action;
        this.onOptionClick = offlineMode;
        this.subtitles = serverGroups;
        this.defaultIndex = focus;
        this.onFullscreen = destinationId;
        this.onMute = duration;
        this.onVolume = unwatchedEps;
        this.onSpeed = hint2;
        this.onQuality = onNextEpisode;
        this.onRewind = onPrevious;
        this.onForward = onSkip;
        this.onSettings = openSettings;
        this.onBack = y1;
        this.onLock = x1;
        this.onDismiss = barRemoveDelay;
        this.onRetry = focused;
        this.onHide = amount;
        this.changedFlags1 = marker;
        this.changedFlags2 = onOpenSettings;
        this.changedFlags3 = flags3;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        int i2;
        Composer uc = (Composer)composer;
        ((Integer)composer2).intValue();
        // Only the first mask gets its lowest bit set, for example 6 becomes 6 | 1 = 7. The other
        // two go into updateChangedFlags as stored.
        i2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
        int i3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int i4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);

        // The argument order must match renderControls exactly: the 26 values in field order, then
        // the composer and the three masks.
        ComposeExtractionExample.renderControls(
                this.state, this.items, this.onSelect, this.onPlay, this.onPause,
                this.onSeek, this.onClose, this.onToggle, this.options,
                this.selectedIndex, this.onOptionClick, this.subtitles,
                this.defaultIndex, this.onFullscreen, this.onMute, this.onVolume,
                this.onSpeed, this.onQuality, this.onRewind, this.onForward,
                this.onSettings, this.onBack, this.onLock, this.onDismiss,
                this.onRetry, this.onHide, uc, i2, i3, i4);

        return Unit.INSTANCE;
    }
}
