/*
 * Replays a call to PackCatalog.content for a composer. The constructor stores the items, two
 * modifiers, the enabled flag and the action callback, and invoke passes them back into content.
 * It adds the composer it receives and a flags value from ComposerOps.updateChangedFlags. The
 * fields are final, so each invocation repeats the same call with the same captured objects.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import callbacks.Callback;

import androidx.compose.ui.Modifier;
import core.Unit2;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.snapshot.ComposerOps;

// Recomposes PackCatalog.content with the captured arguments; every tag does the same.
public final class ContentLambda implements Function2 {
    public final int tag;
    public final List $items;
    public final androidx.compose.ui.Modifier this$0;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onAction;
    public final androidx.compose.ui.Modifier $modifier;

    public ContentLambda(final List $items, final androidx.compose.ui.Modifier $modifier, final androidx.compose.ui.Modifier $contentModifier, final boolean $enabled, final kotlin.jvm.functions.Function0 $onAction, final int flags, final int tag) {
        this.tag = tag;
        this.$items = $items;
        this.$modifier = $modifier;
        // this$0 holds the constructor's contentModifier and is passed to content as its third
        // argument, after $modifier.
        this.this$0 = $contentModifier;
        this.$enabled = $enabled;
        this.$onAction = $onAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.tag) {
            default: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // The changed mask is rebuilt from the fixed constant 24583 rather than from o2,
                // so every recomposition passes the same flags.
                final int flags = ComposerOps.updateChangedFlags(24583);
                final List items = this.$items;
                final androidx.compose.ui.Modifier modifier = this.$modifier;
                final androidx.compose.ui.Modifier contentModifier = this.this$0;
                final boolean enabled = this.$enabled;
                PackCatalog.content(items, modifier, contentModifier, enabled, this.$onAction, composer, flags);
                break;
            }
            case 0: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int flags = ComposerOps.updateChangedFlags(24583);
                final List items = this.$items;
                final androidx.compose.ui.Modifier modifier = this.$modifier;
                final androidx.compose.ui.Modifier contentModifier = this.this$0;
                final boolean enabled = this.$enabled;
                PackCatalog.content(items, modifier, contentModifier, enabled, this.$onAction, composer, flags);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
