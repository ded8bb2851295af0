/*
 * Captures twenty values for EpisodeListBar.EpisodeToolbar and replays that call when invoked as a
 * two-argument composable function. The composer comes from the first argument, and the changed
 * mask is always the same fixed constant run through updateChangedFlags, so the incoming int has
 * no effect on the flags sent.
 */
package app.comments;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.Callback;
import app.functions.EventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableOptionsLambda implements Function2 {
    public final String title;
    public final EventHandler state;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final List items;
    public final int width;
    public final int height;
    public final int padding;
    public final boolean active;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onConfirm;
    /**
     * Boxed Float, so it may be null and is forwarded as such.
     */
    public final Float weight;
    public final String subtitle;
    public final String description;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Nested composable function handed to the toolbar unchanged.
     */
    public final Function2 content;
    public final String tag;
    public final EventHandler extra;
    public final boolean visible;

    /**
     * Parameter names do not match the fields they fill, and the mapping is purely by position.
     * For example, the thirteenth argument (a Float) becomes weight, and the sixteenth becomes
     * onDismiss.
     */
    public ComposableOptionsLambda(String controller, EventHandler counter, boolean renderer,
                            kotlin.jvm.functions.Function0 index, List state, int id, int number,
                            int pageNumber, boolean episode, kotlin.jvm.functions.Function0 title,
                            kotlin.jvm.functions.Function0 subtitle, kotlin.jvm.functions.Function0 onPlay, Float onPause,
                            String onSeek, String onClose, kotlin.jvm.functions.Function0 toggleEpisode,
                            Function2 playEpisode, String composer, EventHandler id2,
                            boolean state2, int onDurationChange) {
        this.title = controller;
        this.state = counter;
        this.enabled = renderer;
        this.onClick = index;
        this.items = state;
        this.width = id;
        this.height = number;
        this.padding = pageNumber;
        this.active = episode;
        this.onSelect = title;
        this.onCancel = subtitle;
        this.onConfirm = onPlay;
        this.weight = onPause;
        this.subtitle = onSeek;
        this.description = onClose;
        this.onDismiss = toggleEpisode;
        this.content = playEpisode;
        this.tag = composer;
        this.extra = id2;
        this.visible = state2;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        Composer uc = (Composer)composer;
        ((Integer)composer2).intValue();

        // A fixed constant is used here instead of a value derived from the incoming argument, so
        // every invocation sends identical flags.
        int i1 = RecomposeScopeImplKt.updateChangedFlags(1572865);

        // Fields go out in their declaration order, followed by the composer and the mask.
        EpisodeListBar.EpisodeToolbar(
                this.title, this.state, this.enabled, this.onClick, this.items,
                this.width, this.height, this.padding, this.active, this.onSelect,
                this.onCancel, this.onConfirm, this.weight, this.subtitle,
                this.description, this.onDismiss, this.content, this.tag,
                this.extra, this.visible, uc, i1);

        return Unit.INSTANCE;
    }
}
