/*
 * Implements a two-argument composable function in two modes chosen by constructor: mode 0 renders
 * through LogTag.renderDualMode, and mode 1 renders through EpisodeListBar.ServerSection. The
 * first and second fields are typed Object because they hold two EventHandlers in mode 0 but a
 * WatchUiState and a WatchViewModel in mode 1. invoke casts them back according to mode. Both
 * branches send the same fixed changed mask.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.Callback;
import app.functions.EventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualModeLambda implements Function2 {
    public final int mode;
    /**
     * Its real type depends on mode, and each constructor sets it with the matching type, so the
     * casts in invoke line up.
     */
    public final Object first;
    public final Object second;
    public final String title;
    public final String url;
    public final boolean enabled;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onA;
    public final kotlin.jvm.functions.Function0 onB;
    public final kotlin.jvm.functions.Function0 onC;

    /**
     * Mode-0 constructor. The EventHandler parameters named title and subtitle fill first and
     * second, while id fills the title string.
     */
    public DualModeLambda(String id, String url, boolean enabled, boolean visible,
                   EventHandler title, EventHandler subtitle, kotlin.jvm.functions.Function0 onPlay,
                   kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onSeek, int i) {
        this.mode = 0;
        this.title = id;
        this.url = url;
        this.enabled = enabled;
        this.visible = visible;
        this.first = title;
        this.second = subtitle;
        this.onA = onPlay;
        this.onB = onPause;
        this.onC = onSeek;
    }

    /**
     * Mode-1 constructor. It stores the UI state and view model in first and second, and the
     * remaining values go to the fields of the same meaning as in mode 0.
     */
    public DualModeLambda(WatchUiState ui, WatchViewModel vm, String id, String url,
                   boolean enabled, boolean visible,
                   kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onSeek, int i) {
        this.mode = 1;
        this.first = ui;
        this.second = vm;
        this.title = id;
        this.url = url;
        this.enabled = enabled;
        this.visible = visible;
        this.onA = onPlay;
        this.onB = onPause;
        this.onC = onSeek;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        // Only 0 selects renderDualMode, and every other mode value takes the ServerSection
        // branch.
        switch (this.mode) {
            case 0: {
                // These casts succeed because the mode-0 constructor stored EventHandlers here.
                // Pairing mode 0 with other types would throw ClassCastException.
                EventHandler label = (EventHandler) this.first;
                EventHandler valueText = (EventHandler) this.second;
                Composer uc = (Composer) composer;
                ((Integer) composer2).intValue();

                // The mask works out to 0 | 1 = 1 before conversion, whatever the incoming int is.
                int i1 = RecomposeScopeImplKt.updateChangedFlags(0 | 1);

                LogTag.renderDualMode(
                        this.title, this.url, this.enabled, this.visible,
                        label, valueText,
                        this.onA, this.onB, this.onC,
                        uc, i1);
                return Unit.INSTANCE;
            }
            default: {
                // Valid because the mode-1 constructor stored a WatchUiState and a WatchViewModel.
                WatchUiState state = (WatchUiState) this.first;
                WatchViewModel viewModel = (WatchViewModel) this.second;
                Composer composer1 = (Composer) composer;
                ((Integer) composer2).intValue();

                int composerInt = RecomposeScopeImplKt.updateChangedFlags(0 | 1);

                EpisodeListBar.ServerSection(
                        state,
                        viewModel,
                        this.title,
                        this.url,
                        this.enabled,
                        this.visible,
                        this.onA,
                        this.onB,
                        this.onC,
                        composer1,
                        composerInt
                );

                return Unit.INSTANCE;
            }
        }
    }
}
