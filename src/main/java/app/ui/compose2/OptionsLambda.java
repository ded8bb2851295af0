/*
 * Replays a call to PackCatalog.options with a captured HomeUiState, two modifiers, two Function0
 * callbacks and an int, plus the composer supplied to invoke. Unlike the sibling lambdas, the
 * flags are derived from the stored value rather than a fixed constant. The code that constructs
 * this object therefore decides which changed bits reach options.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import animelist.HomeUiState;

import callbacks.Callback;

import androidx.compose.ui.Modifier;
import core.Unit2;

import kotlin.jvm.functions.Function2;

import app.snapshot.ComposerOps;

// Recomposes PackCatalog.options with the captured arguments; every tag does the same.
public final class OptionsLambda implements Function2 {
    public final int tag;
    public final HomeUiState this$0;
    public final androidx.compose.ui.Modifier $modifier;
    public final androidx.compose.ui.Modifier $contentModifier;
    public final kotlin.jvm.functions.Function0 $onPrimary;
    public final kotlin.jvm.functions.Function0 $onSecondary;
    /**
     * Base changed mask for options; invoke forces bit 0 on before passing it through
     * ComposerOps.updateChangedFlags.
     */
    public final int value;

    public OptionsLambda(final HomeUiState this$0, final androidx.compose.ui.Modifier $modifier, final androidx.compose.ui.Modifier $contentModifier, final kotlin.jvm.functions.Function0 $onPrimary, final kotlin.jvm.functions.Function0 $onSecondary, final int value, final int tag) {
        this.tag = tag;
        this.this$0 = this$0;
        this.$modifier = $modifier;
        this.$contentModifier = $contentModifier;
        this.$onPrimary = $onPrimary;
        this.$onSecondary = $onSecondary;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.tag) {
            default: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                // OR with 0x1 sets the lowest bit whatever value holds: value 4 becomes 5, while
                // value 5 stays 5, so the argument is always odd.
                final int flags = ComposerOps.updateChangedFlags(this.value | 0x1);
                final HomeUiState state = this.this$0;
                final androidx.compose.ui.Modifier modifier = this.$modifier;
                final androidx.compose.ui.Modifier contentModifier = this.$contentModifier;
                final kotlin.jvm.functions.Function0 onPrimary = this.$onPrimary;
                final kotlin.jvm.functions.Function0 onSecondary = this.$onSecondary;
                // The two callbacks go in constructor order, onPrimary before onSecondary;
                // swapping them at construction swaps them in options.
                PackCatalog.options(state, modifier, contentModifier, onPrimary, onSecondary, composer, flags);
                break;
            }
            case 0: {
                final Composer composer = (Composer)o;
                ((Number)o2).intValue();
                final int flags = ComposerOps.updateChangedFlags(this.value | 0x1);
                final HomeUiState state = this.this$0;
                final androidx.compose.ui.Modifier modifier = this.$modifier;
                final androidx.compose.ui.Modifier contentModifier = this.$contentModifier;
                final kotlin.jvm.functions.Function0 onPrimary = this.$onPrimary;
                final kotlin.jvm.functions.Function0 onSecondary = this.$onSecondary;
                PackCatalog.options(state, modifier, contentModifier, onPrimary, onSecondary, composer, flags);
                break;
            }
        }
        return Unit2.INSTANCE;
    }
}
