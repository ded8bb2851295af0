/*
 * Wraps a fixed set of watch-control arguments in a Function2, so a Composer can later render
 * EpisodeListBar.WatchControls with them. The second invoke argument is not read.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import app.callbacks.Callback;
import app.core.Unit2;
import app.snapshot.ComposerOps;
import kotlin.jvm.functions.Function2;

public final class ActionBarLambda implements Function2 {
    public final int index;
    public final boolean enabled;
    public final WatchUiState state;
    public final boolean selected;
    public final kotlin.jvm.functions.Function0 onClick;

    public ActionBarLambda(boolean enabled, WatchUiState uiState, boolean isSelected, kotlin.jvm.functions.Function0 callback, int bits, int index) {
        this.index = index;
        this.enabled = enabled;
        this.state = uiState;
        this.selected = isSelected;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.index) {
            case 0:
                EpisodeListBar.WatchControls(this.enabled, this.state, this.selected, this.onClick, (Composer) composer, ComposerOps.computeKey(3073));
                break;
            default:
                EpisodeListBar.WatchControls(this.enabled, this.state, this.selected, this.onClick, (Composer) composer, ComposerOps.computeKey(3073));
                break;
        }
        return Unit2.INSTANCE;
    }
}
