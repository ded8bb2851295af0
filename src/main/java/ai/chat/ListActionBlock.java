/*
 * Renders a list of items as markdown through a stored callback, choosing bullets for mode 0 and
 * numbering for any other mode; the captured items, callback and change flags are forwarded to
 * MarkdownKt on each invocation.
 */
package ai.chat;

import androidx.compose.runtime.Composer;
import java.util.ArrayList;

import app.snapshot.ComposerOps;

import kotlin.jvm.functions.Function2;

import functions.Function12;

import base.Unit2;

public final class ListActionBlock implements Function2 {
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 $callback;
    public final ArrayList $items;
    public final int mode;

    public ListActionBlock(ArrayList items, kotlin.jvm.functions.Function1 callback, int changed, int mode) {
        this.mode = mode;
        this.$items = items;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored flags before updateChangedFlags, so $$changed = 4
                // becomes 5; the second argument passed to invoke is ignored.
                MarkdownKt.BulletList(this.$items, this.$callback, composer, ComposerOps.updateChangedFlags(this.$$changed | 1));
                return Unit2.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                MarkdownKt.NumberedList(this.$items, this.$callback, composer2, ComposerOps.updateChangedFlags(this.$$changed | 1));
                return Unit2.INSTANCE;
        }
    }
}
