/*
 * Re-invokes the FranchiseOrder composable with the state, action callback and modifier captured
 * at construction, taking the Composer from the first argument. Both variant values follow the
 * same path, and neither uses the value of the Integer passed as the second argument.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import core.Unit2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.snapshot.ComposerOps;

import androidx.compose.ui.*;

public final class ScreenRecomposer implements Function2 {
    public final int variant;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;
    public final AnimeInfoUiState state;
    public final kotlin.jvm.functions.Function1 onAction;

    public ScreenRecomposer(AnimeInfoUiState state, kotlin.jvm.functions.Function1 onAction, androidx.compose.ui.Modifier modifier, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Composer composer0 = (Composer)arg0;
        ((Number)arg1).intValue();
        switch (this.variant) {
            case 0: {
                // Sets the force bit before updating the flags; for example, stored flags 6 become
                // 7, keeping the other parameter bits.
                int v = ComposerOps.updateChangedFlags(1 | this.changedFlags);
                DetailsScreenKt.FranchiseOrder(this.state, this.onAction, this.modifier, composer0, v);
                return Unit2.INSTANCE;
            }
            default: {
                int v1 = ComposerOps.updateChangedFlags(1 | this.changedFlags);
                DetailsScreenKt.FranchiseOrder(this.state, this.onAction, this.modifier, composer0, v1);
                return Unit2.INSTANCE;
            }
        }
    }
}
