/*
 * Stores the arguments for one of two composable calls so that the call can be run again later
 * with a fresh Composer. The kind field selects the call in invoke: 0 goes to
 * ComposeExtractionExample.renderBranchAction, and any other value goes to
 * EpisodeListBar.ActionPrompt. The four-argument constructor always sets kind to 0, while the
 * six-argument one takes kind from its caller.
 */
package app.comments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BranchRestartLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int flags;

    /**
     * Builds the kind-0 form. Here flags is used only as the changed mask of renderBranchAction,
     * after its lowest bit is set.
     */
    public BranchRestartLambda(String controller, boolean restartCount, kotlin.jvm.functions.Function0 state, int amount) {
        this.kind = 0;
        this.label = controller;
        this.enabled = restartCount;
        this.onAction = state;
        this.flags = amount;
    }

    @Override
    public final Object invoke(Object uc, Object composer) {
        switch (this.kind) {
            case 0:
                Composer uc0 = (Composer)uc;
                ((Integer)composer).intValue();

                // renderBranchAction takes the mask and composer first, then label, onAction and
                // enabled in that order.
                ComposeExtractionExample.renderBranchAction(
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), uc0,
                        this.label, this.onAction, this.enabled);

                return Unit.INSTANCE;
            case 1:
                Composer consumed = (Composer)uc;
                ((Integer)composer).intValue();
                // In this branch flags is an ordinary ActionPrompt argument rather than a mask,
                // and the mask is a fixed constant with its lowest bit set.
                EpisodeListBar.ActionPrompt(this.enabled, this.label, this.flags, this.onAction,
                        consumed, RecomposeScopeImplKt.updateChangedFlags(3072 | 1));
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer)uc;
                ((Integer)composer).intValue();
                EpisodeListBar.ActionPrompt(this.enabled, this.label, this.flags, this.onAction, defaultComposer,
                        RecomposeScopeImplKt.updateChangedFlags(3072 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Whatever kind is given here is kept as is, and invoke sends every value other than 0 to
     * ActionPrompt.
     */
    public BranchRestartLambda(boolean enabled, String label, int flags, kotlin.jvm.functions.Function0 onAction, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.label = label;
        this.flags = flags;
        this.onAction = onAction;
    }
}
