/*
 * Captures the arguments for EpisodeListBar.PlayerScreen and makes that call when invoked with a
 * Composer. The changed mask sent is always updateChangedFlags(1), and the stored values are
 * forwarded in declaration order.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSeekLambda implements Function2 {
    public final String title;
    public final int index;
    public final String url;
    public final String subtitle;
    public final String quality;
    public final String language;
    public final Double duration;
    public final String label;
    /**
     * View model reference passed through to PlayerScreen.
     */
    public final WatchViewModel segment;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * Fields are filled by position, whatever the parameter names say. The int second argument
     * becomes index, and the Double seventh argument becomes duration.
     */
    public ComposableSeekLambda(String id, int duration, String current, String suggestLists, String list, String setData,
                         Double libraryLabel, String emptyState, WatchViewModel completion, boolean loadError,
                         kotlin.jvm.functions.Function0 subtitle, kotlin.jvm.functions.Function0 message, int i) {
        this.title = id;
        this.index = duration;
        this.url = current;
        this.subtitle = suggestLists;
        this.quality = list;
        this.language = setData;
        this.duration = libraryLabel;
        this.label = emptyState;
        this.segment = completion;
        this.enabled = loadError;
        this.onAction = subtitle;
        this.onDismiss = message;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        Composer uc = (Composer)composer;
        ((Integer)composer2).intValue();
        // The mask is the constant 1 run through updateChangedFlags, so the incoming int never
        // changes it.
        EpisodeListBar.PlayerScreen(
                this.title, this.index, this.url, this.subtitle, this.quality,
                this.language, this.duration, this.label, this.segment,
                this.enabled, this.onAction, this.onDismiss, uc,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
