/*
 * Replays a call to PackCatalog.list. The constructor captures an AnimeState, two modifiers, a
 * Function0 and an ItemAction, and invoke passes them in that order. It then adds the composer it
 * was given and a flags value computed by ComposerOps.updateChangedFlags. Fields are final, so
 * repeated invocations always make the same call with the same captured objects.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import callbacks.Callback;
import callbacks.ItemAction;

import androidx.compose.ui.Modifier;
import core.Unit2;

import app.home.AnimeState;

import kotlin.jvm.functions.Function2;

import app.snapshot.ComposerOps;

// Recomposes PackCatalog.list with the captured arguments; every tag does the same.
public final class ListLambda implements Function2 {
    public final int tag;
    /**
     * this$0 is the AnimeState passed to list as its first argument.
     */
    public final AnimeState this$0;
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.ui.Modifier $contentModifier;
    /**
     * Despite the name, this holds a Function0. It is passed as the fourth argument of
     * PackCatalog.list.
     */
    public final kotlin.jvm.functions.Function0 $enabled;
    public final ItemAction $onAction;

    public ListLambda(final AnimeState this$0, final androidx.compose.ui.Modifier $modifier, final androidx.compose.ui.Modifier $contentModifier, final kotlin.jvm.functions.Function0 $enabled, final ItemAction $onAction, final int flags, final int tag) {
        this.tag = tag;
        this.this$0 = this$0;
        this.$modifier = $modifier;
        this.$contentModifier = $contentModifier;
        this.$enabled = $enabled;
        this.$onAction = $onAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.tag) {
            default: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // The flags come from the constant 433, not from the o2 value, so the caller's
                // changed bits are not forwarded to list.
                final int flags = ComposerOps.updateChangedFlags(433);
                final AnimeState state = this.this$0;
                final androidx.compose.ui.Modifier modifier = this.$modifier;
                final androidx.compose.ui.Modifier contentModifier = this.$contentModifier;
                final kotlin.jvm.functions.Function0 enabled = this.$enabled;
                final ItemAction onAction = this.$onAction;
                // Argument order must match list's parameters: state, modifier, content modifier,
                // the Function0, the action, composer, flags.
                PackCatalog.list(state, modifier, contentModifier, enabled, onAction, composer, flags);
                break;
            }
            case 0: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int flags = ComposerOps.updateChangedFlags(433);
                final AnimeState state = this.this$0;
                final androidx.compose.ui.Modifier modifier = this.$modifier;
                final androidx.compose.ui.Modifier contentModifier = this.$contentModifier;
                final kotlin.jvm.functions.Function0 enabled = this.$enabled;
                final ItemAction onAction = this.$onAction;
                PackCatalog.list(state, modifier, contentModifier, enabled, onAction, composer, flags);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
